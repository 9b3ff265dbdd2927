// Stand-in for play-services-basement LifecycleCallback: a callback tied to one activity's lifecycle fragment.
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public class LifecycleCallback {
    private static final Map<Activity, V0.l_2> FRAGMENTS = new WeakHashMap<>();
    protected final V0.l_2 mLifecycleFragment;

    protected LifecycleCallback(V0.l_2 fragment) { mLifecycleFragment = fragment; }

    public static V0.l_2 b(Activity activity) {
        synchronized (FRAGMENTS) {
            V0.l_2 fragment = FRAGMENTS.get(activity);
            if (fragment == null) FRAGMENTS.put(activity, fragment = new V0.l_2(activity));
            return fragment;
        }
    }

    public void onStop() {}
}
