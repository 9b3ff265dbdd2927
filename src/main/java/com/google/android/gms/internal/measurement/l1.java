/*
 * Each run calls incrementAndGet on m1_2.i; j holds the one shared instance.
 */
package com.google.android.gms.internal.measurement;

public final class l1 implements Runnable {
    public static final l1 j = new l1();

    public final void run() {
        m1_2.i.incrementAndGet();
    }
}
