/*
 * Function0 that hides the form's loading overlay when one is set and finishes the FeedbackForm
 * activity, returning Unit. Both switch branches run the same steps, so every mode value gives the
 * same result.
 */
package app.inbound;

import android.view.View;

import kotlin.Unit;

import com.melmemex.software.pepsico_vb.FeedbackForm;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Hides the loading overlay and finishes the FeedbackForm activity.
 */
public final class FeedbackDismissAction extends Lambda implements Function0 {
    public final int mode;
    public final FeedbackForm form;

    public FeedbackDismissAction(FeedbackForm form, int mode) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.mode = mode;
        this.form = form;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                FeedbackForm frm = form;
                View overlay = frm.loadingOverlay;
                // 8 is View.GONE, which hides the overlay and frees its layout space before the
                // activity finishes.
                if (overlay != null) overlay.setVisibility(8);
                frm.finish();
                return Unit.INSTANCE;
            }
            default: {
                FeedbackForm frm = form;
                View overlay = frm.loadingOverlay;
                if (overlay != null) overlay.setVisibility(8);
                frm.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
