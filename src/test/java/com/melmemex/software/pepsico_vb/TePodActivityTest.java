package com.melmemex.software.pepsico_vb;

import static com.melmemex.software.pepsico_vb.FeedbackFormTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStateManager;

import app.image.coroutine.EpodAdapter;
import app.imagedialog.ImageDialogFragment;
import app.imagedialog.SaveImageFragment;
import app.prefs.Preferences;

import inbound.CalendarDate;

import java.io.File;
import java.lang.ref.WeakReference;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class TePodActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    static TePodActivity open() {
        // commit returns only after the value is stored, so it is in place before the activity is
        // created on the next line.
        Preferences.getSharedPrefs(RuntimeEnvironment.getApplication()).edit().putString("number", "9000000001").commit();
        return Robolectric.setupActivity(TePodActivity.class);
    }

    /**
     * Idles the main looper first so queued show or dismiss transactions have run, then returns
     * the first active fragment of the type, or null once it was dismissed.
     */
    static <T> T shown(TePodActivity a, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (FragmentStateManager m : a.getSupportFragmentManager().mFragmentStore.getActiveStateManagers()) {
            if (type.isInstance(m.mFragment)) return type.cast(m.mFragment);
        }
        return null;
    }

    /**
     * Only the CalendarDate carries the requested month; the label arguments stay "Feb" and
     * "2024". Returns null when the list has no adapter, as for a month without records.
     */
    static View load(TePodActivity a, String month) throws InterruptedException {
        CalendarDate date = new CalendarDate();
        date.month = month;
        date.year = "2024";
        a.onDateSelected("Feb", "2024", date);
        // Waits on the loading view rather than the adapter, because for an empty month the
        // adapter stays null.
        until(() -> a.loading.getVisibility() == View.GONE);
        return a.epodList.getAdapter() == null ? null : ((ViewGroup) a.epodList.getChildAt(0)).getChildAt(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A zero-time event at 0,0 with only the action set; ACTION_DOWN alone opens nothing,
     * ACTION_UP opens the calendar.
     */
    static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    @Test
    public void monthPickedInTheCalendarLoadsItsList() throws Exception {
        // Worked example: year 2024 and month picker value 1 give "Feb 2024"; after OK the
        // activity stores month "2", one above the picker value.
        TePodActivity a = open();
        touch(a.monthField, MotionEvent.ACTION_DOWN);
        assertNull(shown(a, MaterialCalendarDialog.class));
        touch(a.monthField, MotionEvent.ACTION_UP);
        MaterialCalendarDialog d = shown(a, MaterialCalendarDialog.class);
        assertEquals(View.GONE, d.dayView.getVisibility());
        d.onValueChange(d.yearView, 0, 2024);
        d.onValueChange(d.monthView, 0, 1);
        assertEquals("Feb 2024", d.textViewSelectedDate.getText().toString());
        d.mDialog.findViewById(R.id.button_individual_ok).performClick();
        assertFalse(d.mDialog.isShowing());
        assertEquals("Feb 2024", a.monthField.getText().toString());
        assertEquals("2", a.selectedDate.month);
        until(() -> a.epodList.getAdapter() != null);
    }

    /**
     * With KEY_IS_DAY_VIEW_VISIBLE set, the day picker shows and its maximum follows the month:
     * February 2024 gives 29, April gives 30.
     */
    @Test
    public void dayPickerFollowsTheMonthAndCancelKeepsTheDate() {
        TePodActivity a = open();
        MaterialCalendarDialog d = new MaterialCalendarDialog();
        d.mArguments = new android.os.Bundle();
        d.mArguments.putBoolean("KEY_IS_DAY_VIEW_VISIBLE", true);
        d.show(a.getSupportFragmentManager(), "days");
        shown(a, MaterialCalendarDialog.class);
        assertEquals(View.VISIBLE, d.dayView.getVisibility());
        d.onValueChange(d.yearView, 0, 2024);
        d.onValueChange(d.monthView, 0, 1);
        assertEquals(29, d.dayView.getMaxValue());
        d.onValueChange(d.monthView, 1, 3);
        assertEquals(30, d.dayView.getMaxValue());
        d.onValueChange(d.dayView, 1, 7);
        assertEquals("Apr 07 2024", d.textViewSelectedDate.getText().toString());
        // Moving to January, choosing day 31, then going back to April clamps the day to April's
        // 30, so the label reads Apr 30 2024.
        d.onValueChange(d.monthView, 3, 0);
        d.onValueChange(d.dayView, 7, 31);
        d.onValueChange(d.monthView, 0, 3);
        assertEquals("Apr 30 2024", d.textViewSelectedDate.getText().toString());
        assertEquals(30, d.dayView.getValue());
        // Cancel dismisses the dialog without passing a date, so the activity's selectedDate is
        // still null.
        d.mDialog.findViewById(R.id.button_individual_cancel).performClick();
        assertNull(shown(a, MaterialCalendarDialog.class));
        assertNull(a.selectedDate);
    }

    @Test
    public void monthListShowsEachRecordWithItsImage() throws Exception {
        TePodActivity a = open();
        View row = load(a, "2");
        assertEquals("#INV7003", text(row, R.id.sap_label));
        // The five fields are joined with spaces so one assertion checks them in order; a record
        // with values keeps the feedback layout hidden.
        assertEquals("2024-03-01 Pune Plant 3 36 2024-02-20", text(row, R.id.dt_field) + " " + text(row, R.id.plant_field) + " "
                + text(row, R.id.location_field) + " " + text(row, R.id.vh_type_field) + " " + text(row, R.id.load_field));
        assertEquals(View.GONE, row.findViewById(R.id.order_feedback_layout).getVisibility());
        ImageViewZoom img = row.findViewById(R.id.img1);
        until(() -> img.getDrawable() != null);
    }

    @Test
    public void rowWithoutValuesShowsNaAndFeedback() throws Exception {
        TePodActivity a = open();
        // Builds the adapter directly from one record whose invoiceNo is a single space and which
        // has no other keys, without the server.
        a.epodList.setAdapter(new EpodAdapter(new JSONArray("[{\"invoiceNo\":\" \"}]"), a, new WeakReference<>(a), a));
        View row = ((ViewGroup) a.epodList.getChildAt(0)).getChildAt(0);
        // Expected: the label hidden for that blank invoiceNo, N/A for the missing plant, the
        // feedback layout shown and no images.
        assertEquals(View.GONE, row.findViewById(R.id.sap_label).getVisibility());
        assertEquals("N/A", text(row, R.id.plant_field));
        assertEquals(View.VISIBLE, row.findViewById(R.id.order_feedback_layout).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.images_layout).getVisibility());
    }

    @Test
    public void emptyMonthAndNoNetworkShowTheirMessages() throws Exception {
        TePodActivity a = open();
        // Month 5 has no records: load returns null and the empty text is shown.
        assertNull(load(a, "5"));
        assertEquals(View.VISIBLE, a.emptyText.getVisibility());
        View row = load(a, "2");
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row.findViewById(R.id.pdf).performClick();
        assertEquals(a.getString(R.string.not_connected_to_internet), a.messageText.getText().toString());
        assertEquals(View.VISIBLE, a.messageLayout.getVisibility());
        // Moves the main looper's clock on by three seconds so the delayed hide of the message
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(View.GONE, a.messageLayout.getVisibility());
        load(a, "3");
        assertEquals(View.VISIBLE, a.messageLayout.getVisibility());
    }

    @Test
    public void pdfIconDownloadsAndOpensTheReport() throws Exception {
        TePodActivity a = open();
        load(a, "2").findViewById(R.id.pdf).performClick();
        // peek leaves the intent queued so the poll can repeat; getNext then takes it.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().toString().startsWith("content://"));
    }

    @Test
    public void imageOpensFullScreenAndSavesAfterPermission() throws Exception {
        TePodActivity a = open();
        ImageViewZoom img = load(a, "2").findViewById(R.id.img1);
        until(() -> img.getDrawable() != null);
        img.performClick();
        ImageDialogFragment dialog = shown(a, ImageDialogFragment.class);
        assertTrue(dialog.mDialog.isShowing());
        assertNotNull(dialog.imageView.getDrawable());
        dialog.closeView.performClick();
        assertNull(shown(a, ImageDialogFragment.class));

        img.performClick();
        shown(a, ImageDialogFragment.class).shareView.performClick();
        SaveImageFragment sheet = shown(a, SaveImageFragment.class);
        assertEquals(View.VISIBLE, sheet.saveLayout.getVisibility());
        sheet.saveLayout.performClick();
        // Without write permission the save asks for it with request code 2, the code the later
        // result is sent with.
        assertEquals(2, shadowOf(a).getLastRequestedPermission().requestCode);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "VB-Epod-Images");
        // -1 is PackageManager.PERMISSION_DENIED: nothing is saved and the sheet stays open; the
        // exists check covers a folder never created.
        a.onRequestPermissionsResult(2, perms, new int[] {-1});
        assertFalse(dir.exists() && dir.list().length > 0);
        assertTrue(sheet.mDialog.isShowing());
        // After the grant a new click saves at once: one file in the folder, a toast naming it,
        // and the sheet closed.
        shadowOf(a.getApplication()).grantPermissions(perms);
        sheet.saveLayout.performClick();
        assertEquals(1, dir.list().length);
        assertEquals("Image saved in your storage to view, as: " + dir.list()[0], ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.mDialog.isShowing());
    }
}
