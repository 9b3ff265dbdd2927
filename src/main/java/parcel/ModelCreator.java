/*
 * Parcelable creator that builds ParcelableSummary objects. createFromParcel reads three strings
 * and a byte in a fixed order: title, subtitle, note, submitted. A parcel written in another order
 * would put values in the wrong fields.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.inbound.ParcelableSummary;

public final class ModelCreator implements Parcelable.Creator {
    public final int kind;

    public ModelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        ParcelableSummary summary = new ParcelableSummary();
        summary.title = parcel.readString();
        summary.subtitle = parcel.readString();
        summary.note = parcel.readString();
        // Any nonzero byte reads as submitted; only 0 reads as false.
        summary.submitted = parcel.readByte() != 0;
        return summary;
    }

    @Override
    public Object[] newArray(int size) {
        // Returns a typed ParcelableSummary array with all elements null.
        return new ParcelableSummary[size];
    }
}
