/*
 * Crash report plumbing. WorkQueue runs jobs on one executor and returns each job's task at once.
 * ReportStore keeps finalized report strings in a pending list and a sent list. deliver moves the
 * reports of one session, or of all sessions, from pending to sent. deleteAll drops the pending
 * ones. ReportAction uses unsentReports and reportsSent to drop or send reports depending on
 * consent.
 */
package crashcommon;

import app.crashlog.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import tasks.TaskHandle;
import tasks.TaskSource;

public class CrashCore {
    /** Runs submitted work on one executor and hands back each job's task. */
    public static class WorkQueue {
        public final Executor executor;

        public WorkQueue(Executor executor) {
            this.executor = executor;
        }

        /**
         * Returns the source's task before the job has run. The job's own task is later piped into
         * that source, and a thrown exception fails it instead.
         */
        public TaskHandle submit(Callable<TaskHandle> job) {
            TaskSource source = new TaskSource();
            executor.execute(() -> {
                try {
                    job.call().pipeTo(source);
                } catch (Exception e) {
                    source.setException(e);
                }
            });
            return source.task;
        }
    }

    /** Finalized reports waiting to be sent, and those sent. */
    public static class ReportStore {
        public final List<String> pending = new ArrayList<>();
        public final List<String> sent = new ArrayList<>();

        public synchronized void deleteAll() {
            // Only pending is cleared; reports already moved to sent stay there.
            pending.clear();
        }

        public void deliver(String sessionId, Executor executor) {
            executor.execute(() -> {
                synchronized (this) {
                    // Iterates over a copy because removing from pending while walking it would
                    // throw ConcurrentModificationException. With pending ["s1-a", "s2-b"] and
                    // sessionId "s1", only "s1-a" moves to sent; a null sessionId moves both.
                    for (String report : new ArrayList<>(pending)) {
                        if (sessionId == null || report.startsWith(sessionId)) {
                            pending.remove(report);
                            sent.add(report);
                        }
                    }
                }
            });
        }
    }

    public final WorkQueue queue;
    public final ReportStore unsentReports = new ReportStore();
    public final TaskSource reportsSent = new TaskSource();

    public CrashCore(Executor worker) {
        queue = new WorkQueue(worker);
    }

    public static void prepare(CrashCore core) {
        Logger.instance.debug("Sending " + core.unsentReports.pending.size() + " cached reports");
    }
}
