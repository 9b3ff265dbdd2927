/*
 * Parcelable holding a receiver type, two binders, an optional pending intent and a tag. Binders
 * travel as strong binder references. The pending intent goes with a presence flag through
 * Parcels.writeParcelable, which matches readTypedObject on the reading side. createFromParcel
 * reads the fields in the exact order writeToParcel writes them: int, binder, binder, pending
 * intent, string. Reordering either side shifts every later field.
 */
package locationclient;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class LocationReceiver implements Parcelable {
    public static final Creator<LocationReceiver> CREATOR = new Creator<LocationReceiver>() {
        @Override
        public LocationReceiver createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so each read here consumes the next field in
            // write order.
            return new LocationReceiver(in.readInt(), in.readStrongBinder(), in.readStrongBinder(),
                    in.readTypedObject(PendingIntent.CREATOR), in.readString());
        }

        @Override
        public LocationReceiver[] newArray(int size) {
            return new LocationReceiver[size];
        }
    };
    public final int type;
    public final IBinder binder;
    public final IBinder callback;
    public final PendingIntent pendingIntent;
    public final String tag;

    public LocationReceiver(int type, IBinder binder, IBinder callback, PendingIntent pendingIntent, String tag) {
        this.type = type;
        this.binder = binder;
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds binders and a pending intent but no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeStrongBinder(binder);
        out.writeStrongBinder(callback);
        // Writes 0 alone for a null pending intent, or 1 and then its contents; readTypedObject
        // turns the 0 back into null.
        Parcels.writeParcelable(out, pendingIntent);
        out.writeString(tag);
    }
}
