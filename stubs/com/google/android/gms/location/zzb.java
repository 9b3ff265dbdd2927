// Stand-in for Play services' ActivityRecognitionRequest (zzb), parcelled by value.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public record zzb(long intervalMillis) implements Parcelable {
    public static final Creator<zzb> CREATOR = new Creator<zzb>() {
        @Override
        public zzb createFromParcel(Parcel in) {
            return new zzb(in.readLong());
        }

        @Override
        public zzb[] newArray(int size) {
            return new zzb[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Bare long, without the library's SafeParcelable header.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(intervalMillis);
    }
}
