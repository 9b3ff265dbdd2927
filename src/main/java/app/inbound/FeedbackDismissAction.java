package app.inbound;

import android.view.View;

import base.VoidResult;

import com.melmemex.software.pepsico_vb.FeedbackForm;

import functions.NoArgFunction;

import runtime.FunctionBase;

/**
 * Hides the loading overlay and finishes the FeedbackForm activity.
 */
public final class FeedbackDismissAction extends FunctionBase implements NoArgFunction {
    public final int mode;
    public final FeedbackForm form;

    public FeedbackDismissAction(FeedbackForm form, int mode) {
        super(0);
        this.mode = mode;
        this.form = form;
    }

    @Override
    public final Object invoke() {
        // Both modes do the same work, so mode does not change the outcome.
        switch (mode) {
            case 0: {
                FeedbackForm frm = form;
                View overlay = frm.loadingOverlay;
                // 8 is View.GONE; a missing overlay is skipped and the activity still finishes.
                if (overlay != null) overlay.setVisibility(8);
                frm.finish();
                // Returns the shared unit value; callers get no result.
                return VoidResult.INSTANCE;
            }
            default: {
                FeedbackForm frm = form;
                View overlay = frm.loadingOverlay;
                if (overlay != null) overlay.setVisibility(8);
                frm.finish();
                return VoidResult.INSTANCE;
            }
        }
    }
}
