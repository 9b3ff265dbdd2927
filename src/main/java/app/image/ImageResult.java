/*
 * Base type of the outcomes PhotoHelper hands to PhotoCaptureListener.
 */
package app.image;

public abstract class ImageResult {
}
