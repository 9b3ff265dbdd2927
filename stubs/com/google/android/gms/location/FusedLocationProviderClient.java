// Stand-in for Play services' FusedLocationProviderClient: location updates taken from the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

public class FusedLocationProviderClient {
    final LocationManager manager;

    public FusedLocationProviderClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void requestLocationUpdates(LocationRequest request, LocationListener listener, Looper looper) {
        // Always GPS with only the interval; the library honours the request's priority.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.intervalMillis(), 0f, listener, looper);
    }

    public void removeLocationUpdates(LocationListener listener) {
        manager.removeUpdates(listener);
    }
}
