package coroutines;

import java.util.concurrent.Executor;

/* Where a launched block runs. */
public interface CoroutineScope {
    /**
     * Each launched block is handed to this executor.
     */
    Executor getDispatcher();
}
