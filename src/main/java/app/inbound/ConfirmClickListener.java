/*
 * Closes the dialog first, then passes the stored item list to the callback, skipping the callback
 * when it is null.
 */
package app.inbound;

import android.app.Dialog;
import android.view.View;

import java.util.List;

/**
 * Click listener that dismisses the dialog and passes the items to the callback.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final FeedbackCallback callback;
    public final List items;

    public ConfirmClickListener(Dialog dialog, FeedbackCallback callback, List items) {
        this.dialog = dialog;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        // Runs before the null check, so the dialog closes even when no callback was given.
        dialog.dismiss();
        FeedbackCallback cb = callback;
        if (cb != null) cb.onItemsSelected(items);
    }
}
