// Stand-in for Crashlytics Utils.awaitEvenIfOnMainThread: waits up to 4 s for a task and returns its result.
package j2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class B_2 {
    public static Object a(s1.s_2 task) throws InterruptedException, ExecutionException, TimeoutException {
        CountDownLatch done = new CountDownLatch(1);
        task.addOnCompleteListener(Runnable::run, t -> done.countDown());
        if (!done.await(4, TimeUnit.SECONDS)) throw new TimeoutException();
        if (!task.isSuccessful()) throw new ExecutionException(task.getException());
        return task.getResult();
    }
}
