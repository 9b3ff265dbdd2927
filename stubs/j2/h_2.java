// Stand-in for CrashlyticsBackgroundWorker: runs submitted work in order on one background thread.
package j2;

import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class h_2 {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Crashlytics Exception Handler");
        thread.setDaemon(true);
        return thread;
    });

    public s1.s_2 k(Callable<?> work) { return Tasks.call(executor, work); }
}
