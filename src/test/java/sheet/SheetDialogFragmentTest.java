/*
 * Checks that a FeedbackSheetFragment shown as a dialog is dismissed and removed from the fragment
 * manager once its sheet reaches state 5. The test does this twice: first by setting the state on
 * the dialog's behavior, then by calling the fragment's sheetCallback directly.
 */
package sheet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.inbound.FeedbackSheetFragment;

@RunWith(RobolectricTestRunner.class)
public class SheetDialogFragmentTest {
    FeedbackSheetFragment show(FragmentActivity activity) {
        // onCreateView gives an empty View so the sheet can be shown without its own layout.
        FeedbackSheetFragment sheet = new FeedbackSheetFragment() {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
                return new View(inflater.getContext());
            }
        };
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.mDialog.isShowing());
        assertSame(sheet, activity.getSupportFragmentManager().findFragmentByTag("sheet"));
        return sheet;
    }

    @Test
    public void hiddenSheetClosesDialogAndFragment() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        SheetDialog dialog = (SheetDialog) show(activity).mDialog;
        dialog.behavior.setState(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sheet"));

        FeedbackSheetFragment sheet = show(activity);
        dialog = (SheetDialog) sheet.mDialog;
        // No idle here: the dialog and the fragment must be gone as soon as the callback returns.
        sheet.sheetCallback.onStateChanged(dialog.behavior.view, 5);
        assertFalse(dialog.isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sheet"));
    }
}
