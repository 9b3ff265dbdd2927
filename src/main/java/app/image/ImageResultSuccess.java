/*
 * Carries the request whose file holds a non-empty captured image.
 */
package app.image;

public class ImageResultSuccess extends ImageResult {
    public final ImageRequest request;

    public ImageResultSuccess(ImageRequest request) {
        this.request = request;
    }
}
