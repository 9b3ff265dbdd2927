/*
 * Exercises picking and saving images under Robolectric. The custom gallery activity must return
 * the paths of the checked images when done, and ImageSaver.saveBitmap must report success or
 * failure through a toast from SaveResultHandler. Both tests create files in the shared Pictures
 * directory, so what they see depends on that directory's contents.
 */
package app.imagedialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.melmemex.software.pepsico_vb.R;
import com.shz.imagepicker.imagepicker.activity.customgallery.GalleryPickerCustomActivity;

import handlers.SaveResultHandler;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryPickTest {
    @Test
    public void doneReturnsTheCheckedImages() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File a = new File(dir, "a.jpg"), b = new File(dir, "b.jpg");
        // createNewFile returns false for a file that already exists, so this fails at once if
        // either file is left over.
        assertTrue(a.createNewFile() && b.createNewFile());
        GalleryPickerCustomActivity picker = Robolectric.setupActivity(GalleryPickerCustomActivity.class);
        // The list's first child is read as the row holder; checking its second child is expected
        // to select b.jpg alone, as the result assertion below requires.
        ViewGroup rows = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.rv_gallery)).getChildAt(0);
        ((CheckBox) rows.getChildAt(1)).setChecked(true);
        // button1 acts as done: the activity must set RESULT_OK, put the checked paths under the
        // "images" extra and finish itself.
        picker.findViewById(android.R.id.button1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(b.getAbsolutePath()), shadowOf(picker).getResultIntent().getStringArrayListExtra("images"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void saveResultHandlerReportsSavedAndFailedImages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        media.ImageSaver.saveBitmap(bitmap, "VB-Epod-Images", "x", Bitmap.CompressFormat.PNG, new SaveResultHandler(context, 2));
        // The success toast carries the saved path, which must lie in a VB-Epod-Images folder and
        // be named x_ followed by any text and .png.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Image saved: .*/VB-Epod-Images/x_.*\\.png"));
        // A plain file named taken is set up in Pictures so that saving into a folder of that name
        // is expected to fail, as the next assertion checks.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "taken").createNewFile());
        media.ImageSaver.saveBitmap(bitmap, "taken", "y", Bitmap.CompressFormat.PNG, new SaveResultHandler(context, 2));
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }
}
