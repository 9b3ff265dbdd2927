// Stand-in for play-services-location DeviceOrientation: a heading in degrees.
package com.google.android.gms.location;

public class DeviceOrientation {
    private final float headingDegrees;

    public DeviceOrientation(float headingDegrees) { this.headingDegrees = headingDegrees; }

    public float getHeadingDegrees() { return headingDegrees; }
}
