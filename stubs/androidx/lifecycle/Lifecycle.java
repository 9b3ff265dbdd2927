// Stands in for androidx.lifecycle.Lifecycle with LifecycleRegistry's setCurrentState.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class Lifecycle {
    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    final List<Runnable> listeners = new ArrayList<>();
    private State state = State.INITIALIZED;

    public State getCurrentState() {
        return state;
    }

    /**
     * Notifies listeners even for an unchanged state, unlike LifecycleRegistry.
     */
    public void setCurrentState(State state) {
        this.state = state;
        for (Runnable listener : new ArrayList<>(listeners)) listener.run();
    }
}
