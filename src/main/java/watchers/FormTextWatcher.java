package watchers;

import android.text.Editable;
import android.text.TextWatcher;

import com.melmemex.software.pepsico_vb.FeedbackForm;
import com.melmemex.software.pepsico_vb.models.FeedbackResponse;

public final class FormTextWatcher implements TextWatcher {
    public final int kind;
    public final FeedbackForm form;

    public FormTextWatcher(int kind, FeedbackForm form) {
        this.kind = kind;
        this.form = form;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        if (!form.feedbackResponses.isEmpty()) {
            ((FeedbackResponse) form.feedbackResponses.get(0)).setSkuQty(s.toString());
        } else {
            FeedbackResponse response = new FeedbackResponse();
            response.setSkuQty(s.toString());
            form.feedbackResponses.add(response);
        }
    }
}
