// Stand-in for play-services-tasks zzw, the Task implementation: completes once, then runs its queued listeners.
package s1;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class s_2 extends j_2 {
    public final p_2 b = new p_2(this);
    private boolean done;
    private Object result;
    private Exception error;

    public synchronized boolean c() { return done; }

    public synchronized boolean l() { return done && error == null; }

    public synchronized Object d() { return result; }

    public synchronized Exception e() { return error; }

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

    public void v(Executor executor, d_2 listener) {
        b.a(new o(executor, listener));
        t();
    }

    private void w(Callable<j_2> next) {
        try {
            next.call().v(Runnable::run, inner -> u(inner.d(), inner.e()));
        } catch (Exception x) {
            u(null, x);
        }
    }

    public j_2 h(Executor executor, b_2 continuation) {
        s_2 next = new s_2();
        v(executor, task -> next.w(() -> continuation.a(task)));
        return next;
    }

    public s_2 o(i_2 continuation) {
        s_2 next = new s_2();
        v(l_2.a, task -> next.w(() -> task.l() ? continuation.a(task.d()) : task));
        return next;
    }
}
