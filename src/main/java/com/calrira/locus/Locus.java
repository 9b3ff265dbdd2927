package com.calrira.locus;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;

import com.calrira.locus.extensions.LiveDataKt;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import app.common.LocationPermissions;
import callbacks.UnaryCallback;

/**
 * Starts location updates for a fragment. Each fix reaches the callback as a LocusResult while the
 * fragment is started; without the permission it is requested and the callback gets no fix.
 * Updates stop at the first fix after the fragment is destroyed.
 */
public final class Locus {
    public static final Locus INSTANCE = new Locus();

    public void startLocationUpdates(final Fragment owner, UnaryCallback onResult) {
        final LiveData<LocusResult> results = new LiveData<>();
        // The callback is hooked up before any value is set on results.
        LiveDataKt.watch(results, owner, onResult);
        if (LocationPermissions.checkLocationPermission(owner.requireContext()) != PackageManager.PERMISSION_GRANTED) {
            // The answer comes back to the fragment under request code 7.
            owner.requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 7);
            // A null location tells the callback that no fix will follow.
            results.setValue(new LocusResult(null));
            return;
        }
        final FusedLocationProviderClient client = new FusedLocationProviderClient(owner.requireContext());
        // Updates are spaced 10000 ms apart. They arrive on the main looper because
        // LiveData.setValue must be called on the main thread.
        client.requestLocationUpdates(new LocationRequest.Builder(100, 10000L).build(), new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // The client keeps this listener, and through it the fragment, until a fix arrives
                // after destroy.
                if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    client.removeLocationUpdates(this);
                } else {
                    results.setValue(new LocusResult(location));
                }
            }
        }, Looper.getMainLooper());
    }
}
