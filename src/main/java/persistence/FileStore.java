/*
 * Creates a fixed hidden subdirectory under the app's private files directory when constructed,
 * and exposes it.
 */
package persistence;

import android.content.Context;

import java.io.File;

public class FileStore {
    public final File directory;

    public FileStore(Context context) {
        directory = new File(context.getFilesDir(), ".com.google.firebase.crashlytics.files.v2");
        directory.mkdirs();
    }
}
