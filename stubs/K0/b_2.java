// Stand-in for Remote Config's activate Continuation: makes the fetched configs active when newer than the active ones.
package K0;

import W2.c_2;
import X2.d_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b_2 implements Continuation {
    private final c_2 config;
    private final Task fetched, activated;

    public b_2(c_2 config, Task fetched, Task activated, int kind) {
        this.config = config;
        this.fetched = fetched;
        this.activated = activated;
    }

    @Override
    public Task then(Task both) {
        d_2 next = fetched.isSuccessful() ? (d_2) fetched.getResult() : null;
        d_2 active = activated.isSuccessful() ? (d_2) activated.getResult() : null;
        if (next == null || (active != null && !next.c.after(active.c))) return Tasks.forResult(false);
        Task put = config.e.d(next);
        return put.isSuccessful() ? Tasks.forResult(true) : put;
    }
}
