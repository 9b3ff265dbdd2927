package locationclient;

import tasks.CompleteListener;
import tasks.TaskHandle;
import tasks.TaskSource;

/** A failed update request fails the caller's source; success leaves it to the listener. */
public class TaskCancelListener implements CompleteListener {
    private final TaskSource source;

    public TaskCancelListener(TaskSource source) {
        this.source = source;
    }

    @Override
    public void onComplete(TaskHandle task) {
        // A successful task leaves the source unchanged.
        if (!task.isSuccessful()) {
            // The task's exception is passed on as is.
            source.setException(task.getException());
        }
    }
}
