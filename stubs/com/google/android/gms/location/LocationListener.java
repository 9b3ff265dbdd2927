// Stand-in for Play services' LocationListener: told of each new location.
package com.google.android.gms.location;

public interface LocationListener extends android.location.LocationListener {
}
