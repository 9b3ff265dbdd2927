// Stands in for datatransport's JobInfoSchedulerService.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;
import app.dispatch.TaskRunnable;
import C0.c_2;
import F0.j_2;
import F0.t_2;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle extras = params.getExtras();
        j_2 context = new j_2(extras.getString("backendName"), c_2.values()[extras.getInt("priority")]);
        new Thread(() -> {
            t_2.a().d.a(context, extras.getInt("attemptNumber"));
            new TaskRunnable(1, this, params).run();
        }).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) { return true; }
}
