// Stand-in for play-services-basement LifecycleFragment: holds an activity's lifecycle callbacks and tells them when it stops.
package V0;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class l_2 implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

    public l_2(Activity activity) {
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public synchronized LifecycleCallback g(Class<? extends LifecycleCallback> type, String tag) {
        return type.cast(callbacks.get(tag));
    }

    /**
     * A second callback under a held tag replaces the first; play services throws
     * IllegalArgumentException instead.
     */
    public synchronized void a(String tag, LifecycleCallback callback) { callbacks.put(tag, callback); }

    /**
     * Only stop is forwarded; play services also forwards start, resume and destroy.
     */
    @Override
    public void onActivityStopped(Activity stopped) {
        if (stopped != activity) return;
        ArrayList<LifecycleCallback> all;
        synchronized (this) { all = new ArrayList<>(callbacks.values()); }
        for (LifecycleCallback callback : all) callback.onStop();
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override public void onActivityCreated(Activity a, Bundle state) {}

    @Override public void onActivityStarted(Activity a) {}

    @Override public void onActivityResumed(Activity a) {}

    @Override public void onActivityPaused(Activity a) {}

    @Override public void onActivitySaveInstanceState(Activity a, Bundle state) {}
}
