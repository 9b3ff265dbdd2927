package app.inbound;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.melmemex.software.pepsico_vb.FeedbackForm;
import com.melmemex.software.pepsico_vb.models.FeedbackResponse;

import java.util.ArrayList;

/**
 * Fires when focus leaves one of the SKU quantity EditTexts on the form.
 */
public final class SkuQtyFocusListener implements View.OnFocusChangeListener {
    public final FeedbackForm form;
    public final int position;

    public SkuQtyFocusListener(final FeedbackForm form, final int position) {
        this.form = form;
        this.position = position;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = FeedbackForm.DEFAULT_INDEX;
        FeedbackForm feedbackForm = form;
        // Works only when focus leaves; gaining focus changes nothing.
        if (!hasFocus) {
            // Updates the entry at position only if it is in range and non-null.
            if (!feedbackForm.feedbackResponses.isEmpty() && feedbackForm.feedbackResponses.size() > position && feedbackForm.feedbackResponses.get(position) != null) {
                FeedbackResponse feedbackResponse = (FeedbackResponse) feedbackForm.feedbackResponses.get(position);
                if (!(view instanceof EditText)) {
                    view = null;
                }
                EditText editText = (EditText) view;
                String string = null;
                Editable editableText;
                if (editText != null && (editableText = editText.getText()) != null) {
                    string = editableText.toString();
                }
                // A view that is not an EditText stores null as the quantity.
                feedbackResponse.setSkuQty(string);
                return;
            }
            // Otherwise a new entry is placed at position. A null slot at position also ends here.
            ArrayList arrayList = feedbackForm.feedbackResponses;
            FeedbackResponse feedbackResponse2 = new FeedbackResponse();
            if (!(view instanceof EditText)) {
                view = null;
            }
            EditText editText2 = (EditText) view;
            String string2 = null;
            Editable editableText2;
            if (editText2 != null && (editableText2 = editText2.getText()) != null) {
                string2 = editableText2.toString();
            }
            feedbackResponse2.setSkuQty(string2);
            // Rows without an entry yet get an empty one, so this response lands at the row's own index.
            while (arrayList.size() <= position) arrayList.add(new FeedbackResponse());
            arrayList.set(position, feedbackResponse2);
        }
    }
}
