package app.image;

public class ImageResultError extends ImageResult {
    public final Throwable error;

    public ImageResultError(Throwable error) {
        this.error = error;
    }
}
