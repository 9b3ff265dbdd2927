package app.inbound;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.melmemex.software.pepsico_vb.FeedbackForm;
import com.melmemex.software.pepsico_vb.models.FeedbackResponse;

import java.util.ArrayList;

/**
 * Focus listener that, when focus leaves the view, stores its text as the
 * SKU quantity of the first entry of {@link FeedbackForm#feedbackResponses},
 * adding an entry if the list is empty.
 */
public final class FirstSkuFocusListener implements View.OnFocusChangeListener {
    public final FeedbackForm form;

    public FirstSkuFocusListener(final FeedbackForm form) {
        this.form = form;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        int i = FeedbackForm.DEFAULT_INDEX;
        final FeedbackForm fm = form;
        // Always targets index 0, whatever field lost focus; an empty list gets its first entry
        // here.
        if (!hasFocus) {
            Editable txt;
            // Entry 0 is used as it is and must not be null.
            if (!fm.feedbackResponses.isEmpty()) {
                FeedbackResponse res = (FeedbackResponse) fm.feedbackResponses.get(0);
                // Views other than EditText store null as the quantity.
                EditText et = view instanceof EditText ? (EditText) view : null;
                res.setSkuQty(et != null && (txt = et.getText()) != null ? txt.toString() : null);
            } else {
                ArrayList arr = fm.feedbackResponses;
                FeedbackResponse res = new FeedbackResponse();
                EditText et = view instanceof EditText ? (EditText) view : null;
                res.setSkuQty(et != null && (txt = et.getText()) != null ? txt.toString() : null);
                arr.add(res);
            }
        }
    }
}
