/*
 * Pairs a temporary capture file with the FileProvider Uri that is passed as the capture output.
 */
package app.image;

import android.net.Uri;

import java.io.File;

public class ImageRequest {
    public final File file;
    public final Uri uri;

    public ImageRequest(File file, Uri uri) {
        this.file = file;
        this.uri = uri;
    }
}
