/*
 * Receives each capture outcome PhotoHelper reports, including the pending state.
 */
package app.photo;

import app.image.ImageResult;

public interface PhotoCaptureListener {
    void onImageResult(ImageResult result);
}
