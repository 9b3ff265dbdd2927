// Stand-in for play-services-tasks TaskOnStopCallback: cancels the listeners it holds when the activity stops.
package s1;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class r_2 extends LifecycleCallback {
    private final List<WeakReference<o>> listeners = new ArrayList<>();

    public r_2(V0.l_2 fragment) {
        super(fragment);
        fragment.a("TaskOnStopCallback", this);
    }

    public synchronized void i(o listener) { listeners.add(new WeakReference<>(listener)); }

    @Override
    public synchronized void onStop() {
        for (WeakReference<o> ref : listeners) {
            o listener = ref.get();
            if (listener != null) listener.b();
        }
        listeners.clear();
    }
}
