// Stands in for androidx.concurrent's AbstractResolvableFuture (minified s.h_2).
package s;

import java.util.concurrent.ExecutionException;

public abstract class h_2<V> {
    public static final Helper o = new Helper();
    public static final Object p = new Object();
    volatile Object v;

    public static final class Helper {
        public boolean d(h_2<?> future, Object expect, Object update) {
            synchronized (future) {
                if (future.v != expect) return false;
                future.v = update;
                return true;
            }
        }
    }

    public record Failure(Throwable t) { }

    /**
     * Only wakes threads blocked in get; androidx's completion also runs the future's listeners.
     */
    public static void c(h_2<?> future) { synchronized (future) { future.notifyAll(); } }

    public synchronized V get() throws InterruptedException, ExecutionException {
        while (v == null) wait();
        if (v instanceof Failure f) throw new ExecutionException(f.t());
        return v == p ? null : (V) v;
    }
}
