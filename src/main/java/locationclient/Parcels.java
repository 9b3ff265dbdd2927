/*
 * Writes optional parcelables as a presence flag followed by their contents.
 */
package locationclient;

import android.os.Parcel;
import android.os.Parcelable;

public class Parcels {
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            // Null becomes a single 0. A value becomes 1 and then its own fields, written with
            // flags 0.
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
