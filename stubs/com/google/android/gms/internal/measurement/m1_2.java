// Stands in for Play-services measurement's flag version counter (minified m1_2).
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicInteger;

public final class m1_2 {
    public static final AtomicInteger i = new AtomicInteger();
}
