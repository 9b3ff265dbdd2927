// Stand-in for play-services-tasks Tasks: call, forResult, forException and whenAllComplete.
package com.google.android.gms.tasks;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import s1.s_2;

public class Tasks {
    public static s_2 call(Executor executor, Callable<?> callable) {
        s_2 task = new s_2();
        executor.execute(() -> {
            try {
                task.u(callable.call(), null);
            } catch (Exception x) {
                task.u(null, x);
            }
        });
        return task;
    }

    public static Task forResult(Object result) {
        s_2 task = new s_2();
        task.u(result, null);
        return task;
    }

    public static Task forException(Exception failure) {
        s_2 task = new s_2();
        task.u(null, failure);
        return task;
    }

    public static Task whenAllComplete(Task... tasks) {
        s_2 all = new s_2();
        // A null array throws here, where the library returns a task with an empty list.
        AtomicInteger left = new AtomicInteger(tasks.length);
        if (tasks.length == 0) all.u(Arrays.asList(tasks), null);
        for (Task task : tasks) {
            task.addOnCompleteListener(Runnable::run, done -> {
                if (left.decrementAndGet() == 0) all.u(Arrays.asList(tasks), null);
            });
        }
        return all;
    }
}
