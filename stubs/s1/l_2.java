// Stand-in for play-services-tasks TaskExecutors: the main-thread executor.
package s1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class l_2 {
    public static final Executor a = task -> new Handler(Looper.getMainLooper()).post(task);
}
