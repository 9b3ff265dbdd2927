/*
 * Dismiss listener whose callback has no body, so dismissing a dialog it is attached to triggers
 * nothing here.
 */
package app.inbound;

import android.content.DialogInterface;

/**
 * OnDismissListener that does nothing.
 */
public final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
