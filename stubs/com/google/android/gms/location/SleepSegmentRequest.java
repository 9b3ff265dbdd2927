// Stand-in for Play services' SleepSegmentRequest, parcelled by value.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public record SleepSegmentRequest(int requestedDataType) implements Parcelable {
    public static final Creator<SleepSegmentRequest> CREATOR = new Creator<SleepSegmentRequest>() {
        @Override
        public SleepSegmentRequest createFromParcel(Parcel in) {
            return new SleepSegmentRequest(in.readInt());
        }

        @Override
        public SleepSegmentRequest[] newArray(int size) {
            return new SleepSegmentRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Bare int written, without the library's SafeParcelable header.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(requestedDataType);
    }
}
