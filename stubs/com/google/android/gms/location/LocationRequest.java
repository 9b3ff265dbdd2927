// Stand-in for Play services' LocationRequest and its Builder, parcelled by value.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

public record LocationRequest(int priority, long intervalMillis, long minUpdateIntervalMillis, long durationMillis,
        int granularity, long maxUpdateAgeMillis, boolean bypass, int throttle, boolean waitForAccurateLocation,
        WorkSource workSource) implements Parcelable {
    public static final Creator<LocationRequest> CREATOR = new Creator<LocationRequest>() {
        @Override
        public LocationRequest createFromParcel(Parcel in) {
            return new LocationRequest(in.readInt(), in.readLong(), in.readLong(), in.readLong(), in.readInt(),
                    in.readLong(), in.readBoolean(), in.readInt(), in.readBoolean(), in.readTypedObject(WorkSource.CREATOR));
        }

        @Override
        public LocationRequest[] newArray(int size) {
            return new LocationRequest[size];
        }
    };

    public static final class Builder {
        private final int priority;
        private final long intervalMillis;
        private long minUpdateIntervalMillis = -1, durationMillis = Long.MAX_VALUE, maxUpdateAgeMillis = -1;
        private int granularity, throttle;
        private boolean bypass, waitForAccurateLocation;
        private WorkSource workSource;

        /**
         * No argument checks here or in the setters, unlike the library's Builder, which rejects
         * out-of-range values with IllegalArgumentException.
         */
        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public Builder setMinUpdateIntervalMillis(long value) {
            minUpdateIntervalMillis = value;
            return this;
        }

        public Builder setDurationMillis(long value) {
            durationMillis = value;
            return this;
        }

        public Builder setGranularity(int value) {
            granularity = value;
            return this;
        }

        public Builder setMaxUpdateAgeMillis(long value) {
            maxUpdateAgeMillis = value;
            return this;
        }

        public Builder zzb(boolean value) {
            bypass = value;
            return this;
        }

        public Builder zza(int value) {
            throttle = value;
            return this;
        }

        public Builder setWaitForAccurateLocation(boolean value) {
            waitForAccurateLocation = value;
            return this;
        }

        public Builder zzc(WorkSource value) {
            workSource = value;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(priority, intervalMillis, minUpdateIntervalMillis, durationMillis, granularity,
                    maxUpdateAgeMillis, bypass, throttle, waitForAccurateLocation, workSource);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields written bare in order, without the library's SafeParcelable header and field ids.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(priority);
        out.writeLong(intervalMillis);
        out.writeLong(minUpdateIntervalMillis);
        out.writeLong(durationMillis);
        out.writeInt(granularity);
        out.writeLong(maxUpdateAgeMillis);
        out.writeBoolean(bypass);
        out.writeInt(throttle);
        out.writeBoolean(waitForAccurateLocation);
        out.writeTypedObject(workSource, 0);
    }
}
