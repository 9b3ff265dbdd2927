package crashcommon;

import app.dispatch2.TaggedDispatcher;

import java.util.concurrent.Callable;

import taskutil.TaskResults;
import tasks.TaskHandle;

public class ReportAction implements Callable<TaskHandle> {
    public final int kind;
    public final Object owner;
    public final Boolean send;

    public ReportAction(int kind, Object owner, Boolean send) {
        this.kind = kind;
        this.owner = owner;
        this.send = send;
    }

    /**
     * Kind 0: owner holds the settings task and the core. Without consent the cached reports are
     * dropped; with it they are sent once the settings arrive.
     */
    @Override
    public TaskHandle call() {
        // The kind is not checked here; owner must be a TaggedDispatcher.
        TaggedDispatcher dispatcher = (TaggedDispatcher) owner;
        CrashCore core = (CrashCore) dispatcher.secondary;
        // Unboxing a null send throws NullPointerException.
        if (!send) {
            core.unsentReports.deleteAll();
            // Completing reportsSent lets anything waiting on it finish although nothing was sent.
            core.reportsSent.setResult(null);
            return TaskResults.forResult(null);
        }
        // Runs on the queue's executor once the settings task succeeds.
        return ((TaskHandle) dispatcher.primary).onSuccessTask(core.queue.executor,
                new TaggedDispatcher(13, core.queue.executor, this));
    }
}
