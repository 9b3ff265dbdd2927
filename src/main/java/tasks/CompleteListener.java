/*
 * Callback invoked with a task once that task has completed.
 */
package tasks;

public interface CompleteListener {
    void onComplete(TaskHandle task);
}
