// Stand-in for Remote Config's fetch Continuation: reuses a cached fetch younger than the interval (ms), else fetches.
package M0;

import X2.d_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class f_2 implements Continuation {
    private final X2.g handler;
    private final long interval;

    public f_2(X2.g handler, long interval) {
        this.handler = handler;
        this.interval = interval;
    }

    @Override
    public Task then(Task cached) throws Exception {
        d_2 last = cached.isSuccessful() ? (d_2) cached.getResult() : null;
        if (last != null && System.currentTimeMillis() - last.c.getTime() < interval) return cached;
        return handler.a();
    }
}
