/*
 * A one-shot task outcome: a result or an exception, set once through finish, with waiting
 * listeners notified at that moment. State is guarded by the object's monitor, but listeners run
 * outside it. They run on the completing thread, or at once on the adding thread if the task has
 * already completed. pipeTo and onSuccessTask chain tasks by forwarding outcomes into a
 * TaskSource.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TaskHandle {
    private boolean complete;
    private Object result;
    private Exception exception;
    /**
     * Becomes null after completion. addCompleteListener checks complete under the lock first, so
     * it never adds to null.
     */
    private List<CompleteListener> listeners = new ArrayList<>();

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void addCompleteListener(CompleteListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        // Runs outside the lock, so a listener may call back into this task freely.
        listener.onComplete(this);
    }

    /** Completes once; later calls return false and change nothing. */
    boolean finish(Object value, Exception error) {
        List<CompleteListener> waiting;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = error;
            // Snapshot taken under the lock; the listeners are notified after the lock is
            // released.
            waiting = listeners;
            listeners = null;
        }
        for (CompleteListener listener : waiting) {
            listener.onComplete(this);
        }
        return true;
    }

    /** Passes this task's outcome on to source once it completes. */
    public void pipeTo(TaskSource source) {
        addCompleteListener(task -> {
            if (task.isSuccessful()) {
                source.setResult(task.getResult());
            } else {
                source.setException(task.getException());
            }
        });
    }

    /** Runs step on executor with this task's result once it succeeds; a failure skips it. */
    public TaskHandle onSuccessTask(Executor executor, SuccessStep step) {
        TaskSource next = new TaskSource();
        addCompleteListener(task -> {
            if (!task.isSuccessful()) {
                next.setException(task.getException());
                return;
            }
            // A failure never reaches the executor; the step runs only after success.
            executor.execute(() -> {
                try {
                    step.then(task.getResult()).pipeTo(next);
                } catch (RuntimeException e) {
                    next.setException(e);
                }
            });
        });
        return next.task;
    }
}
