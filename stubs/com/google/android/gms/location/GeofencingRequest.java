// Stand-in for Play services' GeofencingRequest, parcelled by value.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public record GeofencingRequest(String geofenceId) implements Parcelable {
    public static final Creator<GeofencingRequest> CREATOR = new Creator<GeofencingRequest>() {
        @Override
        public GeofencingRequest createFromParcel(Parcel in) {
            return new GeofencingRequest(in.readString());
        }

        @Override
        public GeofencingRequest[] newArray(int size) {
            return new GeofencingRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One id string; the library's holds geofences and an initial trigger.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(geofenceId);
    }
}
