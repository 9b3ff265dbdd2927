/*
 * Completes a task source from a status. Success gives a null result; failure gives an
 * IllegalStateException worded as code and message, for example 13: ERROR.
 */
package taskbridge;

import com.google.android.gms.common.api.Status;

import tasks.TaskSource;

public class TaskCompleter {
    public final TaskSource source;

    public TaskCompleter(TaskSource source) {
        this.source = source;
    }

    public void setResult(Status status) {
        if (status.isSuccess()) {
            source.setResult(null);
        } else {
            source.setException(new IllegalStateException(status.statusCode() + ": " + status.statusMessage()));
        }
    }
}
