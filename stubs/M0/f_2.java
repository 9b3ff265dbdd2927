// Stand-in for Remote Config's fetch Continuation: reuses a cached fetch younger than the interval (ms), else fetches.
package M0;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class f_2 implements Continuation {
    private final ConfigFetchHandler handler;
    private final long interval;

    public f_2(ConfigFetchHandler handler, long interval) {
        this.handler = handler;
        this.interval = interval;
    }

    @Override
    public Task then(Task cached) throws Exception {
        ConfigContainer last = cached.isSuccessful() ? (ConfigContainer) cached.getResult() : null;
        if (last != null && System.currentTimeMillis() - last.fetchTime.getTime() < interval) return cached;
        // No backoff check here, unlike Remote Config, which throttles repeated fetches.
        return handler.fetch();
    }
}
