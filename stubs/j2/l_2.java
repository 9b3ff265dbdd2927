// Stand-in for Crashlytics' fatal-event Callable: writes the report, keeping at most the number the settings allow.
package j2;

import java.util.concurrent.Callable;

public class l_2 implements Callable<Void> {
    private final p_2 controller;
    private final long time;
    private final Throwable throwable;
    private final Thread thread;
    private final L0.m_2 settings;

    public l_2(p_2 controller, long time, Throwable throwable, Thread thread, L0.m_2 settings) {
        this.controller = controller;
        this.time = time;
        this.throwable = throwable;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Void call() {
        int max = settings.a;
        synchronized (controller.a) {
            controller.a.add(time + " " + thread.getName() + " " + throwable);
            while (controller.a.size() > max) controller.a.remove(0);
        }
        return null;
    }
}
