package tasks;

public class TaskSource {
    public final TaskHandle task = new TaskHandle();

    /** Returns false, changing nothing, when the task already completed. */
    public boolean setResult(Object result) {
        return task.finish(result, null);
    }

    /**
     * Also returns false once completed; a later exception never replaces a result.
     */
    public boolean setException(Exception exception) {
        return task.finish(null, exception);
    }
}
