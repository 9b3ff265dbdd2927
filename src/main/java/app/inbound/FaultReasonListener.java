package app.inbound;

import android.view.View;
import android.widget.AdapterView;

import com.melmemex.software.pepsico_vb.FeedbackForm;
import com.melmemex.software.pepsico_vb.models.FeedbackResponse;

import java.util.ArrayList;

/**
 * Fires when a fault reason is chosen from a spinner on the feedback form.
 */
public final class FaultReasonListener implements AdapterView.OnItemSelectedListener {
    public final FeedbackForm form;
    public final int position;

    public FaultReasonListener(final FeedbackForm form, final int position) {
        this.form = form;
        this.position = position;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View itemView, int selectedPos, long id) {
        FeedbackForm frm = form;
        // A slot counts as present only if position is in range and the element is non-null.
        boolean exists = !frm.feedbackResponses.isEmpty() && frm.feedbackResponses.size() > position && frm.feedbackResponses.get(position) != null;
        if (exists) {
            FeedbackResponse res = (FeedbackResponse) frm.feedbackResponses.get(position);
            // With faultReasonOptions null the reason stored is null.
            String reason = frm.faultReasonOptions != null ? (String) frm.faultReasonOptions.get(selectedPos) : null;
            res.setFaultReason(reason);
        } else {
            // Missing slot: a new entry holding just the reason is placed at index position.
            ArrayList arr = frm.feedbackResponses;
            FeedbackResponse rsp = new FeedbackResponse();
            String reason = frm.faultReasonOptions != null ? (String) frm.faultReasonOptions.get(selectedPos) : null;
            rsp.setFaultReason(reason);
            // Rows without an entry yet get an empty one, so this response lands at the row's own index.
            while (arr.size() <= position) arr.add(new FeedbackResponse());
            arr.set(position, rsp);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {}
}
