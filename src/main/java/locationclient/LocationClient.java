/*
 * Client for the location service binder. It writes each request as a parcel and sends it through
 * LocationService: transaction 59 for updates, 57 for adding geofences and 74 for removing them.
 * Each request includes a StatusCallback that completes the caller's task source. Listener-based
 * update requests are also recorded in a key-to-access map guarded by its own lock.
 * removeLocationUpdates takes entries out of that map and completes their access. The array of
 * offered features, fixed at construction, backs hasFeature.
 */
package locationclient;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationRequest;

import common.ApiFeature;

import j1.N_2;

import gmsapi.ListenerKey;
import gmsapi.ListenerRegistration;
import gmsapi.StatusCallback;
import gmscommon.ServiceClient;

import java.util.HashMap;
import java.util.Map;

import tasks.TaskSource;

public class LocationClient extends ServiceClient {
    private final ApiFeature[] features;
    private final Map<Object, ListenerAccess> registrations = new HashMap<>();

    public LocationClient(IBinder service, ApiFeature... features) {
        super(new LocationService(service));
        this.features = features;
    }

    /** True when the service offers a feature of that name at that version or later. */
    public boolean hasFeature(ApiFeature feature) {
        for (ApiFeature offered : features) {
            // With an offered feature ("updates", 3), a request for version 2 or 3 is true and
            // version 4 is false. A different name, or an empty array, gives false.
            if (offered.name.equals(feature.name) && offered.version >= feature.version) {
                return true;
            }
        }
        return false;
    }

    public void requestLocationUpdates(ListenerAccess access, LocationRequest request, TaskSource source) {
        ListenerRegistration registration = access.holder();
        synchronized (registrations) {
            // The key goes into the map before the request is sent, so a listener that removes
            // itself on its first location already finds its entry.
            registrations.put(registration.key, access);
        }
        // Mode 2 makes the stub forward each incoming location to this registration's listener.
        sendUpdates(request, null, new TaskCallbackStub(2, registration), source);
    }

    public void requestUpdatesWithIntent(PendingIntent pendingIntent, LocationRequest request, TaskSource source) {
        // A null listener makes the service send locations to the pending intent; nothing is added
        // to the map.
        sendUpdates(request, pendingIntent, null, source);
    }

    /** Forgets the listener of that key and completes its access; an unknown key does nothing. */
    public boolean removeLocationUpdates(Object key) {
        ListenerAccess access;
        synchronized (registrations) {
            access = registrations.remove(key);
        }
        // complete runs outside the lock, so code it calls may register or remove listeners
        // without blocking on this map.
        if (access != null) {
            access.complete();
        }
        return access != null;
    }

    /** The source gets whether a listener was registered under that key. */
    public void removeOrientationUpdates(ListenerKey key, TaskSource source) {
        // setResult receives a Boolean: true only when a listener was registered under a key equal
        // to this one.
        source.setResult(removeLocationUpdates(key));
    }

    public void removeGeofences(N_2 request, TaskSource source) {
        LocationService service = (LocationService) getService();
        Parcel parcel = service.zza();
        // Parcels.writeParcelable puts a presence flag before the request, matching how the other
        // side reads typed objects.
        Parcels.writeParcelable(parcel, request);
        parcel.writeStrongBinder(new StatusCallback(source));
        service.zzc(74, parcel);
    }

    public void addGeofences(GeofencingRequest request, PendingIntent pendingIntent, TaskSource source) {
        LocationService service = (LocationService) getService();
        Parcel parcel = service.zza();
        Parcels.writeParcelable(parcel, request);
        Parcels.writeParcelable(parcel, pendingIntent);
        parcel.writeStrongBinder(new StatusCallback(source));
        service.zzc(57, parcel);
    }

    private void sendUpdates(LocationRequest request, PendingIntent pendingIntent, TaskCallbackStub listener, TaskSource source) {
        LocationService service = (LocationService) getService();
        Parcel parcel = service.zza();
        Parcels.writeParcelable(parcel, request);
        Parcels.writeParcelable(parcel, pendingIntent);
        // A null listener writes a null binder, so the parcel layout is the same with or without
        // one.
        parcel.writeStrongBinder(listener);
        parcel.writeStrongBinder(new StatusCallback(source));
        // The fields go request, pending intent, listener, status callback; the service reads them
        // in that order.
        service.zzc(59, parcel);
    }
}
