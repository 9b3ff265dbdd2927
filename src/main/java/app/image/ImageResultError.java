/*
 * Reported when the temporary file can't be made, capture can't start, or the file stays empty.
 */
package app.image;

public class ImageResultError extends ImageResult {
}
