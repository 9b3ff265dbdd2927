// Stand-in for play-services-location LocationAvailability.
package com.google.android.gms.location;

public class LocationAvailability {
    private final boolean available;

    public LocationAvailability(boolean available) { this.available = available; }

    public boolean isLocationAvailable() { return available; }
}
