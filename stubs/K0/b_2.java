// Stand-in for Remote Config's activate Continuation: makes the fetched configs active when newer than the active ones.
package K0;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b_2 implements Continuation {
    private final FirebaseRemoteConfig config;
    private final Task fetched, activated;

    public b_2(FirebaseRemoteConfig config, Task fetched, Task activated, int kind) {
        this.config = config;
        this.fetched = fetched;
        this.activated = activated;
    }

    @Override
    public Task then(Task both) {
        ConfigContainer next = fetched.isSuccessful() ? (ConfigContainer) fetched.getResult() : null;
        ConfigContainer active = activated.isSuccessful() ? (ConfigContainer) activated.getResult() : null;
        // Requires a strictly later fetch time; Firebase activates any fetch whose time differs
        // from the active one's.
        if (next == null || (active != null && !next.fetchTime.after(active.fetchTime))) return Tasks.forResult(false);
        Task put = config.activatedConfigsCache.put(next);
        return put.isSuccessful() ? Tasks.forResult(true) : put;
    }
}
