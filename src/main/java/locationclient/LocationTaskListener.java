/*
 * Location listener that completes a task source with the first location it gets. It then removes
 * its own registration from the LocationClient.
 */
package locationclient;

import android.location.Location;
import android.location.LocationListener;

import gmsapi.ListenerKey;
import tasks.TaskSource;

/** One-shot listener: the first location completes the source and ends the updates. */
public class LocationTaskListener implements LocationListener {
    private final LocationClient client;
    private final TaskSource source;

    public LocationTaskListener(LocationClient client, TaskSource source) {
        this.client = client;
        this.source = source;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The result is set before removal, so the caller's task completes even if no registration
        // is found.
        source.setResult(location);
        // The new key is equal to the registered one only when registration used this listener and
        // the type "GetCurrentLocation", for example through HolderFactory.create.
        client.removeLocationUpdates(new ListenerKey(this, "GetCurrentLocation"));
    }
}
