/*
 * Reported when the capture is not confirmed; the temporary file is deleted first.
 */
package app.image;

public class ImageResultEmpty extends ImageResult {
}
