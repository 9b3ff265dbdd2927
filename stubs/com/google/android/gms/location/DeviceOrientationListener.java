// Stand-in for play-services-location DeviceOrientationListener.
package com.google.android.gms.location;

public interface DeviceOrientationListener {
    void onDeviceOrientationChanged(DeviceOrientation orientation);
}
