package com.calrira.locus;

import android.location.Location;

/* One location update: a fix, or the error that kept it from coming. */
public final class LocusResult {
    private final Location location;
    private final Throwable error;

    public LocusResult(Location location, Throwable error) {
        this.location = location;
        this.error = error;
    }

    public Location getLocation() {
        return location;
    }

    public Throwable getError() {
        return error;
    }
}
