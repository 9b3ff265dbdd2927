/*
 * Static helpers for a connectivity check, lenient integer parsing, closing with suppressed
 * errors, a file path in app storage, and the message dialog built from the dialog_disclosure
 * layout.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.melmemex.software.pepsico_vb.R;

import app.inbound.CancelListener;
import app.inbound.ConfirmClickListener;
import app.inbound.DismissClickListener;
import app.inbound.EmptyDismissListener;
import app.inbound.FeedbackCallback;
import app.inbound.OrderStatusListener;

import java.io.Closeable;
import java.io.File;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network, or a network that isn't connected all
        // report offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns 0 for null (trim throws), blank or non-numeric text, and values outside the int
     * range; " 42 " gives 42.
     */
    public static int toInteger(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * A close failure never escapes: with a primary exception it is attached as suppressed,
     * otherwise it is dropped.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Throwable t) {
            if (cause != null) cause.addSuppressed(t);
        }
    }

    public static File getLocalFile(Context context, String name) {
        // Prefers the app's external Downloads folder and falls back to internal files when
        // external storage is unavailable; only the path is returned, and the file itself is not
        // created.
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        return new File(dir, name);
    }

    /* A message dialog: the positive button tells the listener, a negative one (only with a label) the callbacks. */
    public static Dialog createDialog(Context context, String title, String message, String positive, String negative,
                                      OrderStatusListener listener, boolean cancelable, FeedbackCallback callbacks) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_disclosure);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        TextView ok = dialog.findViewById(R.id.dialog_positive);
        ok.setText(positive);
        // Positive clicks go to DismissClickListener with the status listener; negative clicks and
        // cancels go to listeners that hold the callbacks.
        ok.setOnClickListener(new DismissClickListener(dialog, listener, null));
        TextView no = dialog.findViewById(R.id.dialog_negative);
        // A null negative label hides the button, so no ConfirmClickListener is set.
        if (negative == null) {
            no.setVisibility(View.GONE);
        } else {
            no.setText(negative);
            no.setOnClickListener(new ConfirmClickListener(dialog, callbacks, null));
        }
        // When cancelable, pressing back cancels the dialog and CancelListener passes that on to
        // the callbacks.
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(new CancelListener(callbacks, null));
        dialog.setOnDismissListener(new EmptyDismissListener());
        // Returned without being shown; the caller calls show.
        return dialog;
    }
}
