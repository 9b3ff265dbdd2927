/*
 * Couples a listener with the executor that receives its locations and the key it is registered
 * under. deliver never calls the listener on the caller's thread: each location is handed to the
 * executor, which invokes onLocationChanged.
 */
package gmsapi;

import android.location.Location;
import android.location.LocationListener;

import java.util.concurrent.Executor;

public class ListenerRegistration {
    public final Object listener;
    public final Executor executor;
    public final Object key;

    public ListenerRegistration(Object listener, Executor executor, Object key) {
        this.listener = listener;
        this.executor = executor;
        this.key = key;
    }

    public void deliver(Location location) {
        // The listener must be a LocationListener; otherwise the cast fails on the executor's
        // thread, not in the caller.
        executor.execute(() -> ((LocationListener) listener).onLocationChanged(location));
    }
}
