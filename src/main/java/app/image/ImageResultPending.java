/*
 * Reported once the temporary file exists, before the capture activity starts.
 */
package app.image;

public class ImageResultPending extends ImageResult {
}
