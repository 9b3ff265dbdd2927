package app.inbound;

import android.content.DialogInterface;

import java.util.List;

/**
 * OnCancelListener that notifies the {@link FeedbackCallback} when the
 * dialog is cancelled.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    public final FeedbackCallback callback;

    public CancelListener(final FeedbackCallback callback, final List items) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        if (callback != null) {
            callback.onCancelled();
        }
    }
}
