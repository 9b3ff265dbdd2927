/*
 * Runs a photo capture. startCapture makes a temporary JPEG in the cache's "camera" directory,
 * wraps it in a FileProvider Uri for the given authority, and starts CaptureActivity. That
 * activity reaches this helper through the static active field and calls deliver when it is done.
 * After a successful start the listener hears pending, then exactly one of empty, error or
 * success.
 */
package app.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import app.image.ImageRequest;
import app.image.ImageResultEmpty;
import app.image.ImageResultError;
import app.image.ImageResultPending;
import app.image.ImageResultSuccess;

public class PhotoHelper {
    /**
     * Set by startCapture and cleared by deliver; a second startCapture before delivery replaces
     * it.
     */
    static PhotoHelper active;
    public final String authority;
    public final PhotoCaptureListener listener;
    ImageRequest request;

    public PhotoHelper(String authority, PhotoCaptureListener listener) {
        this.authority = authority;
        this.listener = listener;
    }

    public void startCapture(Context context) {
        try {
            File dir = new File(context.getCacheDir(), "camera");
            // The mkdirs result is ignored; if the directory is missing, createTempFile throws and
            // the listener gets an error.
            dir.mkdirs();
            File file = File.createTempFile("IMG_", ".jpg", dir);
            request = new ImageRequest(file, FileProvider.getUriForFile(context, authority, file));
        } catch (IOException e) {
            listener.onImageResult(new ImageResultError());
            return;
        }
        // Set only after the request is built, so CaptureActivity finds a request on the active
        // helper.
        active = this;
        listener.onImageResult(new ImageResultPending());
        Intent intent = new Intent(context, CaptureActivity.class);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    void deliver(int resultCode, Throwable error) {
        active = null;
        if (error != null) {
            listener.onImageResult(new ImageResultError());
        } else if (resultCode != Activity.RESULT_OK) {
            // A capture that isn't confirmed deletes its temporary file, so nothing is left in the
            // cache.
            request.file.delete();
            listener.onImageResult(new ImageResultEmpty());
        } else if (request.file.length() == 0) {
            listener.onImageResult(new ImageResultError());
        } else {
            listener.onImageResult(new ImageResultSuccess(request));
        }
    }
}
