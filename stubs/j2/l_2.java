// Stand-in for Crashlytics' fatal-event Callable: writes the report, keeping at most the number the settings allow.
package j2;

import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

import java.util.concurrent.Callable;

public class l_2 implements Callable<Void> {
    private final CrashlyticsController controller;
    private final long time;
    private final Throwable throwable;
    private final Thread thread;
    private final SettingsProvider settings;

    public l_2(CrashlyticsController controller, long time, Throwable throwable, Thread thread, SettingsProvider settings) {
        this.controller = controller;
        this.time = time;
        this.throwable = throwable;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Void call() {
        int max = settings.maxReports;
        synchronized (controller.fatalReports) {
            controller.fatalReports.add(time + " " + thread.getName() + " " + throwable);
            while (controller.fatalReports.size() > max) controller.fatalReports.remove(0);
        }
        return null;
    }
}
