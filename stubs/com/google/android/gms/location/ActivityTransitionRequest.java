// Stand-in for Play services' ActivityTransitionRequest, parcelled by value.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public record ActivityTransitionRequest(int activityType) implements Parcelable {
    public static final Creator<ActivityTransitionRequest> CREATOR = new Creator<ActivityTransitionRequest>() {
        @Override
        public ActivityTransitionRequest createFromParcel(Parcel in) {
            return new ActivityTransitionRequest(in.readInt());
        }

        @Override
        public ActivityTransitionRequest[] newArray(int size) {
            return new ActivityTransitionRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One int field; the library's request holds a list of transitions, SafeParcelable-encoded.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(activityType);
    }
}
