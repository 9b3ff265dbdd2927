/*
 * Wraps an executor as a scope and runs blocks on that scope's executor. Runtime exceptions are
 * logged, not rethrown, and launch returns null at once.
 */
package coroutines;

import android.util.Log;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function2;

/* Runs a block on a scope's dispatcher. */
public final class ScopeBuilders {
    private ScopeBuilders() {
    }

    public static CoroutineScope createScope(Executor dispatcher) {
        return () -> dispatcher;
    }

    public static Object launch(CoroutineScope scope, Function2 block) {
        scope.getDispatcher().execute(() -> {
            try {
                // The block gets the scope as its first argument and null as its second.
                block.invoke(scope, null);
            } catch (RuntimeException e) {
                // Only RuntimeException is caught here; an Error still propagates on the
                // executor's thread.
                Log.e("ScopeBuilders", "launched block failed", e);
            }
        });
        return null;
    }
}
