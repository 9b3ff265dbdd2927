/*
 * Saves a bitmap as a new file in a named folder under the public Pictures directory. It reports
 * the saved file, or any failure, to the callback.
 */
package media;

import android.graphics.Bitmap;
import android.os.Environment;

import app.imagedialog.SaveCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;

/* Writes a bitmap into a folder of the public Pictures directory. */
public final class ImageSaver {
    private ImageSaver() {
    }

    public static void saveBitmap(Bitmap bitmap, String folderName, String fileName, Bitmap.CompressFormat format, SaveCallback callback) {
        try {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
            // The directory may already exist; any real problem surfaces when the file is opened
            // below.
            dir.mkdirs();
            // JPEG maps to "jpg"; any other format uses its lowercased enum name, such as PNG to
            // "png".
            String ext = format == Bitmap.CompressFormat.JPEG ? "jpg" : format.name().toLowerCase(Locale.ROOT);
            // A random UUID in each name keeps repeated saves with the same fileName from
            // overwriting each other, as in scan_<uuid>.png.
            File file = new File(dir, fileName + "_" + UUID.randomUUID() + "." + ext);
            try (OutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the highest setting. compress returning false is turned into an
                // exception so it reaches onCancelled.
                if (!bitmap.compress(format, 100, out)) throw new IllegalStateException("not encoded");
            }
            // Runs only after try-with-resources has closed the stream, so the file is fully
            // written.
            callback.onFileSaved(file);
        } catch (Exception e) {
            callback.onCancelled();
        }
    }
}
