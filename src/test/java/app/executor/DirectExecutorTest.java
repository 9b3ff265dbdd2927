/*
 * Checks that DirectExecutor.INSTANCE runs a task synchronously on the calling thread, recorded
 * through a one-slot array.
 */
package app.executor;

import static org.junit.Assert.*;

import org.junit.Test;

public class DirectExecutorTest {
    @Test
    public void runsOnTheCallingThreadBeforeReturning() {
        Thread[] ran = new Thread[1];
        DirectExecutor.INSTANCE.execute(() -> ran[0] = Thread.currentThread());
        assertSame(Thread.currentThread(), ran[0]);
    }
}
