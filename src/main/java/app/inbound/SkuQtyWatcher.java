package app.inbound;

import android.text.Editable;
import android.text.TextWatcher;

import com.melmemex.software.pepsico_vb.FeedbackForm;
import com.melmemex.software.pepsico_vb.models.FeedbackResponse;

/**
 * Stores the typed SKU quantity in the form's response for this row,
 * placing a new response at the row's index when the row has none yet.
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
        // row slot be overwritten only when one exists; otherwise a fresh response is placed.
        if (!form.feedbackResponses.isEmpty() &&
                form.feedbackResponses.size() > position &&
                form.feedbackResponses.get(position) != null) {

            ((FeedbackResponse) form.feedbackResponses.get(position)).setSkuQty(s != null ? s.toString() : null);
        } else {
            FeedbackResponse newFeedback = new FeedbackResponse();
            newFeedback.setSkuQty(s != null ? s.toString() : null);
            // Rows without an entry yet get an empty one, so this response lands at the row's own index.
            while (form.feedbackResponses.size() <= position) form.feedbackResponses.add(new FeedbackResponse());
            form.feedbackResponses.set(position, newFeedback);
        }
    }
}
