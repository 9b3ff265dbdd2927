// Stand-in for play-services-tasks zzw, the Task implementation: completes once, then runs its queued listeners.
package s1;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class s_2 extends Task {
    public final p_2 b = new p_2(this);
    /**
     * No cancelled state here; a Play services task can also end cancelled.
     */
    private boolean done;
    private Object result;
    private Exception error;

    public synchronized boolean isComplete() { return done; }

    public synchronized boolean isSuccessful() { return done && error == null; }

    /**
     * Returns the stored value even before completion or after failure, where Play services'
     * getResult throws IllegalStateException or RuntimeExecutionException.
     */
    public synchronized Object getResult() { return result; }

    public synchronized Exception getException() { return error; }

    public boolean u(Object value, Exception failure) {
        synchronized (this) {
            if (done) return false;
            done = true;
            result = value;
            error = failure;
        }
        b.b();
        return true;
    }

    public void t() { b.b(); }

    public void addOnCompleteListener(Executor executor, OnCompleteListener listener) {
        b.a(new o(executor, listener));
        t();
    }

    private void w(Callable<Task> next) {
        try {
            next.call().addOnCompleteListener(Runnable::run, inner -> u(inner.getResult(), inner.getException()));
        } catch (Exception x) {
            u(null, x);
        }
    }

    public Task continueWithTask(Executor executor, Continuation continuation) {
        s_2 next = new s_2();
        addOnCompleteListener(executor, task -> next.w(() -> continuation.then(task)));
        return next;
    }

    public s_2 onSuccessTask(SuccessContinuation continuation) {
        s_2 next = new s_2();
        addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> next.w(() -> task.isSuccessful() ? continuation.then(task.getResult()) : task));
        return next;
    }
}
