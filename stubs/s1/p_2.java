// Stand-in for play-services-tasks zzr: a task's listener queue, flushed once the task is complete.
package s1;

import java.util.ArrayDeque;

public class p_2 {
    private final s_2 task;
    private final ArrayDeque<o> queue = new ArrayDeque<>();

    p_2(s_2 task) { this.task = task; }

    public synchronized void a(o listener) { queue.add(listener); }

    void b() {
        while (task.isComplete()) {
            o listener;
            synchronized (this) { listener = queue.poll(); }
            if (listener == null) return;
            listener.a(task);
        }
    }
}
