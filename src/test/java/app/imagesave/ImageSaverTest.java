/*
 * Checks ImageSaver from app.imagesave. The provider must hand back the same instance on repeated
 * calls, and the saver's callbacks toast a success text naming the file or a failure text.
 */
package app.imagesave;

import static org.junit.Assert.*;

import android.content.Context;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageSaverTest {
    @Test
    public void toastsTheSaveResultAndReadsPackageInfo() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ImageSaver saver = ImageSaverProvider.getSaver(ctx);
        assertSame(saver, ImageSaverProvider.getSaver(ctx));
        saver.onFileSaved(new File("/sdcard/Pictures/p1.jpg"));
        assertEquals("Image saved in your storage to view, as: p1.jpg", ShadowToast.getTextOfLatestToast());
        saver.onCancelled();
        assertEquals("Unable to save this image", ShadowToast.getTextOfLatestToast());
        // Package info is looked up for the app's own package, the caller is not an instant app,
        // and a null context makes the constructor throw NullPointerException.
        assertEquals(ctx.getPackageName(), saver.getPackageInfo(ctx.getPackageName(), 0).packageName);
        assertFalse(saver.isCallerInstantApp());
        assertThrows(NullPointerException.class, () -> new ImageSaver(null));
    }
}
