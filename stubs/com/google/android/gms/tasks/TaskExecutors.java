// Stand-in for play-services-tasks TaskExecutors: the main-thread executor.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskExecutors {
    public static final Executor MAIN_THREAD = task -> new Handler(Looper.getMainLooper()).post(task);
}
