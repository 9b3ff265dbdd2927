// Stand-in for Play services' Status: a status code (0 or less is success) and message.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public record Status(int statusCode, String statusMessage) implements Parcelable {
    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Plain int and string, without the library's SafeParcelable header and field ids.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(statusCode);
        out.writeString(statusMessage);
    }
}
