/*
 * Round-trips a ParcelableSummary through a Parcel: the written fields come back equal, the unset
 * subtitle comes back null, and CREATOR.newArray returns an array of the requested length.
 * Rewinding the data position to 0 is needed before reading back.
 */
package app.inbound;

import static org.junit.Assert.*;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableSummaryTest {
    @Test
    public void creatorReadsBackWhatWriteToParcelWrote() {
        ParcelableSummary summary = new ParcelableSummary();
        summary.title = "Order 7";
        summary.note = "late";
        summary.submitted = true;
        Parcel parcel = Parcel.obtain();
        summary.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ParcelableSummary back = ParcelableSummary.CREATOR.createFromParcel(parcel);
        assertEquals("Order 7", back.title);
        assertNull(back.subtitle);
        assertEquals("late", back.note);
        assertTrue(back.submitted);
        assertEquals(3, ParcelableSummary.CREATOR.newArray(3).length);
    }
}
