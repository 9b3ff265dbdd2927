/*
 * Closes a dialog and then, if a listener was given, asks it to start location updates.
 */
package app.inbound;

import android.app.Dialog;
import android.view.View;

import java.util.List;

/* Set up dismiss button action. */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final OrderStatusListener callback;

    public DismissClickListener(Dialog dialog, OrderStatusListener callback, List list) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();

        // A null callback is allowed; the dialog has already been dismissed either way.
        if (callback != null) {
            callback.startLocationUpdates();
        }
    }
}
