/*
 * The form is read at click time rather than cached, so whatever signature pad the form holds when
 * the click happens is the one acted on.
 */
package app.inbound;

import android.view.View;

import com.melmemex.software.pepsico_vb.FeedbackForm;

import se.warting.signatureview.views.SignaturePad;

/**
 * Click listener for FeedbackForm: action 0 clears the signature pad,
 * any other action finishes the form.
 */
public final class SignatureClickListener implements View.OnClickListener {
    public final int action;
    public final FeedbackForm form;

    public SignatureClickListener(final FeedbackForm form, final int action) {
        super();
        this.action = action;
        this.form = form;
    }

    @Override
    public final void onClick(final View view) {
        FeedbackForm fm = form;
        switch (action) {
            case 0: {
                int i = FeedbackForm.DEFAULT_INDEX;
                SignaturePad signaturePad = fm.signaturePad;
                // Skipped when the form has no pad yet, so a click before the pad is bound does
                // nothing.
                if (signaturePad != null) signaturePad.c();
                break;
            }
            default: {
                int i = FeedbackForm.DEFAULT_INDEX;
                // Every action other than 0 lands here, so for example 1 and -1 both finish the
                // activity.
                fm.finish();
                break;
            }
        }
    }
}
