// Stands in for datatransport's JobInfoSchedulerService.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.PersistableBundle;
import app.dispatch.TaskRunnable;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        PersistableBundle extras = params.getExtras();
        TransportContext context = new TransportContext(extras.getString("backendName"), Priority.values()[extras.getInt("priority")]);
        new Thread(() -> {
            TransportRuntime.getInstance().uploader.logAndUpdateState(context, extras.getInt("attemptNumber"));
            new TaskRunnable(1, this, params).run();
        }).start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) { return true; }
}
