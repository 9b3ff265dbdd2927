// Stand-in for CrashlyticsBackgroundWorker: runs submitted work in order on one background thread.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CrashlyticsBackgroundWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Crashlytics Exception Handler");
        thread.setDaemon(true);
        return thread;
    });

    public s1.s_2 submitTask(Callable<?> work) { return Tasks.call(executor, work); }
}
