/*
 * Robolectric tests of PhotoHelper's capture path: startCapture reports a pending result, the host
 * starts CaptureActivity, and that activity starts the camera intent with an output URI.
 * answerCamera then acts as the camera by writing bytes to that URI and returning a result code,
 * after which the helper reports one final result.
 */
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
    /**
     * The listener appends every result in order, so index 0 is the pending one and index 1 is the
     * outcome.
     */
    final List<ImageResult> results = new ArrayList<>();

    /** Answers the camera intent of the capture the host started with the given bytes and result code. */
    public static CaptureActivity answerCamera(Activity host, int resultCode, byte[] photo) throws Exception {
        // Must run after the host has started the capture; setup takes CaptureActivity far enough
        // that it has already started the camera intent read next.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The bytes go where a real camera would write them, the EXTRA_OUTPUT URI, through the
        // host's content resolver.
        try (OutputStream out = host.getContentResolver().openOutputStream(output)) {
            out.write(photo);
        }
        shadowOf(capture).receiveResult(camera, resultCode, null);
        return capture;
    }

    ImageResult capture(int resultCode, byte[] photo) throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        new PhotoHelper(host.getPackageName() + ".provider", results::add).startCapture(host);
        assertTrue(results.get(0) instanceof ImageResultPending);
        assertTrue(answerCamera(host, resultCode, photo).isFinishing());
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
        // Cleared so that indices 0 and 1 refer to the second capture.
        results.clear();
        // A camera that reports success but wrote zero bytes counts as an error, not as an empty
        // result.
        assertTrue(capture(Activity.RESULT_OK, new byte[0]) instanceof ImageResultError);
    }
}
