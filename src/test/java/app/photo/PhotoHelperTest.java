package app.photo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.image.*;

@RunWith(RobolectricTestRunner.class)
public class PhotoHelperTest {
    final List<ImageResult> results = new ArrayList<>();

    /** Starts a capture, answers the platform's camera intent with the given bytes and result code. */
    ImageResult capture(int resultCode, byte[] photo) throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        new PhotoHelper(host.getPackageName() + ".provider", results::add).startCapture(host);
        assertTrue(results.get(0) instanceof ImageResultPending);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = host.getContentResolver().openOutputStream(output)) {
            out.write(photo);
        }
        shadowOf(capture).receiveResult(camera, resultCode, null);
        assertTrue(capture.isFinishing());
        assertEquals(2, results.size());
        return results.get(1);
    }

    @Test
    public void photoWrittenByTheCameraComesBackAsItsFile() throws Exception {
        ImageResult result = capture(Activity.RESULT_OK, new byte[]{1, 2, 3});
        assertEquals(3, ((ImageResultSuccess) result).request.file.length());
    }

    @Test
    public void cancelledOrEmptyCaptureIsNoPhoto() throws Exception {
        assertTrue(capture(Activity.RESULT_CANCELED, new byte[]{1}) instanceof ImageResultEmpty);
        results.clear();
        assertTrue(capture(Activity.RESULT_OK, new byte[0]) instanceof ImageResultError);
    }
}
