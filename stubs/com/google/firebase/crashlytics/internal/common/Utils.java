// Stand-in for Crashlytics Utils.awaitEvenIfOnMainThread: waits up to 4 s for a task and returns its result.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Utils {
    public static Object awaitEvenIfOnMainThread(s1.s_2 task) throws InterruptedException, ExecutionException, TimeoutException {
        CountDownLatch done = new CountDownLatch(1);
        task.addOnCompleteListener(Runnable::run, t -> done.countDown());
        if (!done.await(4, TimeUnit.SECONDS)) throw new TimeoutException();
        if (!task.isSuccessful()) throw new ExecutionException(task.getException());
        return task.getResult();
    }
}
