/*
 * Returns a task already completed successfully with the given result, which may be null.
 */
package taskutil;

import tasks.TaskHandle;
import tasks.TaskSource;

public class TaskResults {
    public static TaskHandle forResult(Object result) {
        TaskSource source = new TaskSource();
        source.setResult(result);
        return source.task;
    }
}
