/*
 * Binder proxy whose parcels carry the location manager service interface token.
 */
package locationclient;

import android.os.IBinder;

public class LocationService extends BinderProxy {
    public LocationService(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
