// Stands in for androidx.lifecycle.LiveData: keeps a value and hands each new one to its active observers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LiveData<T> {
    private final Map<Observer<? super T>, Wrapper> observers = new LinkedHashMap<>();
    private T data;
    private int version = -1;

    /**
     * Does not check the thread, whereas the library's setValue requires the main thread.
     */
    public void setValue(T value) {
        data = value;
        version++;
        for (Wrapper wrapper : new ArrayList<>(observers.values())) wrapper.considerNotify();
    }

    public void observeForever(Observer<? super T> observer) {
        add(new Wrapper(observer, null));
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        Wrapper wrapper = new Wrapper(observer, lifecycle);
        if (add(wrapper)) lifecycle.listeners.add(wrapper);
    }

    public void removeObserver(Observer<? super T> observer) {
        Wrapper wrapper = observers.remove(observer);
        if (wrapper != null && wrapper.lifecycle != null) wrapper.lifecycle.listeners.remove(wrapper);
    }

    /**
     * A repeated observer is ignored silently; the library throws if the same observer was added
     * with another owner or mode.
     */
    private boolean add(Wrapper wrapper) {
        if (observers.putIfAbsent(wrapper.observer, wrapper) != null) return false;
        wrapper.considerNotify();
        return true;
    }

    private final class Wrapper implements Runnable {
        final Observer<? super T> observer;
        final Lifecycle lifecycle;
        int lastVersion = -1;

        Wrapper(Observer<? super T> observer, Lifecycle lifecycle) {
            this.observer = observer;
            this.lifecycle = lifecycle;
        }

        void considerNotify() {
            if (observers.get(observer) != this || lastVersion >= version) return;
            if (lifecycle != null && !lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
            lastVersion = version;
            observer.onChanged(data);
        }

        @Override
        public void run() {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) removeObserver(observer);
            else considerNotify();
        }
    }
}
