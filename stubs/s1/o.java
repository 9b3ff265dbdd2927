// Stand-in for play-services-tasks zzh: a completion listener run on its executor unless cancelled first.
package s1;

import java.util.concurrent.Executor;

public class o {
    private final Executor executor;
    private d_2 listener;

    public o(Executor executor, d_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void a(j_2 task) {
        executor.execute(() -> {
            d_2 target;
            synchronized (this) { target = listener; }
            if (target != null) target.p(task);
        });
    }

    public synchronized void b() { listener = null; }
}
