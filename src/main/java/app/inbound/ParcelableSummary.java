/*
 * Parcelable holding three strings and a flag. writeToParcel emits title, subtitle and note, then
 * submitted as one byte (1 or 0). The creator must read the fields back in that same order.
 */
package app.inbound;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ModelCreator;

/**
 * Parcelable holding three strings and a flag.
 */
public final class ParcelableSummary implements Parcelable {
    /**
     * Reading from a parcel is done by this shared ModelCreator, built with code 29.
     */
    public static final Creator<ParcelableSummary> CREATOR = new ModelCreator(29);
    public String title;
    public String subtitle;
    public String note;
    public boolean submitted;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(note);
        // A byte is used because Parcel has no boolean writer that all API levels share.
        parcel.writeByte(submitted ? (byte) 1 : (byte) 0);
    }
}
