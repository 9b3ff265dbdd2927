// Stands in for Firebase's CustomThreadFactory.
package com.google.firebase.concurrent;

import android.os.StrictMode;

/**
 * Creates no threads, unlike Firebase's.
 */
public final class CustomThreadFactory {
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public CustomThreadFactory(int priority, StrictMode.ThreadPolicy policy) { this.priority = priority; this.policy = policy; }
}
