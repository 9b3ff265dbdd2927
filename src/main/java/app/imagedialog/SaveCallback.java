package app.imagedialog;

import java.io.File;

/* Callback to attach to SaveOptions. */
public interface SaveCallback {
    /**
     * Receives the file that was written.
     */
    void onFileSaved(File file);

    void onCancelled();
}
