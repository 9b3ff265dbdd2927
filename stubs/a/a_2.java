// Stand-in for play-services-tasks Tasks: call, forResult, forException and whenAllComplete.
package a;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import s1.j_2;
import s1.k_2;
import s1.s_2;

public class a_2 {
    public static s_2 d(Executor executor, Callable<?> callable) {
        k_2 source = new k_2();
        executor.execute(() -> {
            try {
                source.b(callable.call());
            } catch (Exception x) {
                source.c(x);
            }
        });
        return source.a;
    }

    public static j_2 n(Object result) {
        k_2 source = new k_2();
        source.b(result);
        return source.a;
    }

    public static j_2 f(Exception failure) {
        k_2 source = new k_2();
        source.c(failure);
        return source.a;
    }

    public static j_2 P(j_2... tasks) {
        k_2 source = new k_2();
        AtomicInteger left = new AtomicInteger(tasks.length);
        if (tasks.length == 0) source.b(Arrays.asList(tasks));
        for (j_2 task : tasks) {
            task.v(Runnable::run, done -> {
                if (left.decrementAndGet() == 0) source.b(Arrays.asList(tasks));
            });
        }
        return source.a;
    }
}
