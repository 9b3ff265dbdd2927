// Stand-in for Play services' CurrentLocationRequest, parcelled by value.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

public record CurrentLocationRequest(int priority, long durationMillis, int granularity, long maxUpdateAgeMillis,
        boolean zza, int zzb, WorkSource zzc) implements Parcelable {
    public static final Creator<CurrentLocationRequest> CREATOR = new Creator<CurrentLocationRequest>() {
        @Override
        public CurrentLocationRequest createFromParcel(Parcel in) {
            return new CurrentLocationRequest(in.readInt(), in.readLong(), in.readInt(), in.readLong(),
                    in.readBoolean(), in.readInt(), in.readTypedObject(WorkSource.CREATOR));
        }

        @Override
        public CurrentLocationRequest[] newArray(int size) {
            return new CurrentLocationRequest[size];
        }
    };

    public int getPriority() {
        return priority;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public int getGranularity() {
        return granularity;
    }

    public long getMaxUpdateAgeMillis() {
        return maxUpdateAgeMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields written bare in order, without the library's SafeParcelable header and field ids, so
     * both sides must use this stub.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(priority);
        out.writeLong(durationMillis);
        out.writeInt(granularity);
        out.writeLong(maxUpdateAgeMillis);
        out.writeBoolean(zza);
        out.writeInt(zzb);
        out.writeTypedObject(zzc, 0);
    }
}
