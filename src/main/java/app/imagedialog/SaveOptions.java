/*
 * Immutable settings for saving a bitmap: file name, format, quality and callback, with the
 * constructor fixing the folder name to a constant.
 */
package app.imagedialog;

import android.graphics.Bitmap;

/* Save options. */
public final class SaveOptions {
    public final String fileName;
    public final String folderName;
    public final Bitmap.CompressFormat format;
    public final int quality;
    public final SaveCallback listener;

    public SaveOptions(String fileName, Bitmap.CompressFormat format, int quality, SaveCallback callback) {
        this.folderName = "VB-Epod-Images";
        this.fileName = fileName;
        this.format = format;
        this.quality = quality;
        this.listener = callback;
    }
}
