/*
 * Save callback that reports the result of a save with a short toast.
 */
package handlers;

import android.content.Context;
import android.widget.Toast;

import app.imagedialog.SaveCallback;

import java.io.File;

/* Tells the user where a saved image went (kind 2). */
public final class SaveResultHandler implements SaveCallback {
    public final Context context;
    public final int kind;

    public SaveResultHandler(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onFileSaved(File file) {
        // Only kind 2 shows a toast; any other kind makes both callbacks do nothing. An image
        // written to /Pictures/App/x_<uuid>.jpg shows "Image saved: " followed by that full path.
        if (kind == 2) Toast.makeText(context, "Image saved: " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled() {
        // ImageSaver calls this when any step of the save throws, including a failed compress.
        if (kind == 2) Toast.makeText(context, "Image not saved", Toast.LENGTH_SHORT).show();
    }
}
