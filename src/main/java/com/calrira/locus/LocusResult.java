package com.calrira.locus;

import android.location.Location;

/* One location update: a fix, or none when the permission is missing. */
public final class LocusResult {
    /**
     * Null when there is no fix; callers must check.
     */
    private final Location location;

    public LocusResult(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
