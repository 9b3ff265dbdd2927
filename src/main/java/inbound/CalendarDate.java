/*
 * Parcelable date from the calendar dialog: day, month and year as strings, plus a flag for
 * whether the day is available. writeToParcel and createFromParcel must keep the same field order,
 * or values land in the wrong fields.
 */
package inbound;

import android.os.Parcel;
import android.os.Parcelable;

/* A date picked in the calendar dialog; month is 1-12 as text. */
public class CalendarDate implements Parcelable {
    public String day, month, year;
    public boolean dayAvailable;

    public static final Creator<CalendarDate> CREATOR = new Creator<CalendarDate>() {
        @Override
        public CalendarDate createFromParcel(Parcel in) {
            CalendarDate date = new CalendarDate();
            date.day = in.readString();
            date.month = in.readString();
            date.year = in.readString();
            // Any nonzero byte reads as true, matching the 1 or 0 written below.
            date.dayAvailable = in.readByte() != 0;
            return date;
        }

        @Override
        public CalendarDate[] newArray(int size) {
            return new CalendarDate[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(day);
        dest.writeString(month);
        dest.writeString(year);
        // A Parcel has no boolean write here, so the flag travels as a byte.
        dest.writeByte((byte) (dayAvailable ? 1 : 0));
    }
}
