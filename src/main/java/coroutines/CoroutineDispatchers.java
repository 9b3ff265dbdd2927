/*
 * Two shared executors: a cached thread pool for background work and one that posts each command
 * to the main looper.
 */
package coroutines;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/* The background pool and the main thread. */
public final class CoroutineDispatchers {
    public static final Executor background = Executors.newCachedThreadPool();
    /**
     * Builds a new Handler on the main looper for each command, so this executor can be called
     * from any thread.
     */
    public static final Executor main = command -> new Handler(Looper.getMainLooper()).post(command);

    private CoroutineDispatchers() {
    }
}
