/*
 * Handles one capture through PhotoHelper.active. onCreate sends ACTION_IMAGE_CAPTURE with the
 * request's Uri as output and write access granted. Both a missing capture app and a returned
 * result finish the activity and then call deliver.
 */
package app.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Sends the platform's capture intent for the active PhotoHelper and hands it the answer.
 */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on startCapture having set active and its request before this activity starts;
        // the write grant lets the capture app write to the FileProvider Uri.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, PhotoHelper.active.request.uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            finish();
            // With no app to handle the intent, the error makes deliver report ImageResultError.
            PhotoHelper.active.deliver(RESULT_CANCELED, e);
        }
    }

    /**
     * Any result code is passed on; deliver treats everything but RESULT_OK as no image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        finish();
        PhotoHelper.active.deliver(resultCode, null);
    }
}
