/*
 * Sheet callback whose kind decides what target is and how it reacts once the sheet reaches the
 * hidden state. For kind 0 it expects a FeedbackSheetFragment and dismisses it; for any other kind
 * it expects a SheetDialog and cancels it. onLayout does nothing for any kind.
 */
package app.inbound;

import android.view.View;

import sheet.SheetCallback;
import sheet.SheetDialog;

public final class ViewClickAdapter extends SheetCallback {
    public final int kind;
    public final Object target;

    public ViewClickAdapter(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void onSheetLayout(View view) {}

    private final void onDialogLayout(View view) {}

    @Override
    public final void onLayout(final View view) {
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStateChanged(final View view, final int newState) {
        switch (kind) {
            case 0:
                // State 5: the sheet has been hidden.
                if (newState == 5) {
                    // The cast throws ClassCastException if kind 0 is paired with another target;
                    // FeedbackSheetFragment builds one with kind 0 and itself.
                    final FeedbackSheetFragment t = (FeedbackSheetFragment) target;
                    t.dismissSheet();
                }
                break;
            default:
                if (newState == 5) {
                    // Any kind other than 0 needs a SheetDialog target, or this cast fails the
                    // same way.
                    final SheetDialog t2 = (SheetDialog) target;
                    t2.cancel();
                }
                break;
        }
    }
}
