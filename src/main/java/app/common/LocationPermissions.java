package app.common;

import android.Manifest;
import android.content.Context;
import android.os.Process;

/* Whether fine location is granted, as ContextCompat.checkSelfPermission answers. */
public final class LocationPermissions {
    public static int checkLocationPermission(Context context) {
        // Returns PERMISSION_GRANTED or PERMISSION_DENIED for this process's pid and uid.
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid());
    }
}
