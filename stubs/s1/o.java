// Stand-in for play-services-tasks zzh: a completion listener run on its executor unless cancelled first.
package s1;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class o {
    private final Executor executor;
    private OnCompleteListener listener;

    public o(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    void a(Task task) {
        executor.execute(() -> {
            OnCompleteListener target;
            synchronized (this) { target = listener; }
            if (target != null) target.onComplete(task);
        });
    }

    public synchronized void b() { listener = null; }
}
