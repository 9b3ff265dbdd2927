package app.inbound;

import android.text.Editable;
import android.text.TextWatcher;

import com.melmemex.software.pepsico_vb.FeedbackForm;
import com.melmemex.software.pepsico_vb.models.FeedbackResponse;

/**
 * Stores the typed SKU quantity in the form's response for this row,
 * appending a new response when the row has none yet.
 */
public final class SkuQtyWatcher implements TextWatcher {

    /**
     * The form is shared with other watchers; this watcher only touches the entry at its own
     * position.
     */
    public final FeedbackForm form;
    public final int position;

    public SkuQtyWatcher(FeedbackForm form, int position) {
        this.form = form;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The size check keeps get from throwing past the end, and the null check lets an unset
        // row slot be overwritten only when one exists; otherwise a fresh response is appended.
        if (!form.feedbackResponses.isEmpty() &&
                form.feedbackResponses.size() > position &&
                form.feedbackResponses.get(position) != null) {

            ((FeedbackResponse) form.feedbackResponses.get(position)).setSkuQty(s != null ? s.toString() : null);
        } else {
            FeedbackResponse newFeedback = new FeedbackResponse();
            newFeedback.setSkuQty(s != null ? s.toString() : null);
            // The new response goes at the end of the list, so it lands at this row's index only
            // when every earlier row already has an entry.
            form.feedbackResponses.add(newFeedback);
        }
    }
}
