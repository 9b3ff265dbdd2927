/*
 * Writes each spinner choice into the first entry of form.feedbackResponses, creating that entry
 * when the list is empty. The spinner position indexes skuOptions or faultReasonOptions, so those
 * lists must follow the spinner's item order. In mode 0, the SKU name and its code from
 * lookupSkuCode are stored. The matching quantity from the form's request is then shown in
 * totalQtyText.
 */
package app.inbound;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import base.SkuItem;

import kotlin.collections.CollectionsKt;

import com.melmemex.software.pepsico_vb.FeedbackForm;
import com.melmemex.software.pepsico_vb.models.FeedbackRequest;
import com.melmemex.software.pepsico_vb.models.FeedbackResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Item-selected listener for the FeedbackForm spinners, controlled by a mode integer:
 * - 0: records the selected SKU and shows its total quantity in totalQtyText
 * - any other value: records the selected fault reason
 */
public final class FeedbackSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final FeedbackForm form;

    public FeedbackSpinnerListener(final FeedbackForm form, final int mode) {
        super();
        this.mode = mode;
        this.form = form;
    }

    private final void onSkuCleared(AdapterView parent) {}

    private final void onFaultCleared(AdapterView parent) {}

    @Override
    public final void onItemSelected(final AdapterView parent, final View view, final int position, final long id) {
        switch (mode) {
            case 0: {
                FeedbackForm frm = form;
                // Null options give a null SKU name; a position past the end of skuOptions throws
                // IndexOutOfBoundsException from get.
                String skuItem = frm.skuOptions != null ? (String) frm.skuOptions.get(position) : null;
                // Only index 0 is touched, so every spinner using this listener overwrites the
                // same response.
                if (!frm.feedbackResponses.isEmpty()) {
                    ((FeedbackResponse) frm.feedbackResponses.get(0)).setSkuItem(skuItem);
                    ((FeedbackResponse) frm.feedbackResponses.get(0)).setSkuCode(frm.lookupSkuCode(skuItem));
                } else {
                    ArrayList arr = frm.feedbackResponses;
                    FeedbackResponse rsp = new FeedbackResponse();
                    rsp.setSkuItem(skuItem);
                    // The code is looked up from the same name that was stored, keeping name and
                    // code in step.
                    rsp.setSkuCode(frm.lookupSkuCode(skuItem));
                    arr.add(rsp);
                }
                TextView totalTxt = frm.totalQtyText;
                if (totalTxt != null) {
                    FeedbackRequest req = frm.request;
                    String total = "";
                    if (req != null) {
                        // Every SkuItem whose name equals the selection is collected and the first
                        // is used. For items [A qty 5, B qty 3, A qty 2], selecting A shows "Total
                        // Qty:5".
                        Iterable items = req.getSkuItems();
                        if (items != null) {
                            List filtered = new ArrayList();
                            for (Object item : items) {
                                if (((String) ((SkuItem) item).name).equals(skuItem)) filtered.add(item);
                            }
                            SkuItem match = (SkuItem) CollectionsKt.firstOrNull(filtered);
                            if (match != null) total = (String) match.quantity;
                        }
                    }
                    // With no request, no items or no match, "Total Qty:" shows no number.
                    totalTxt.setText("Total Qty:" + total);
                    // Returns after the label is set; with no label view the response is still
                    // updated and the method returns without touching the UI.
                    return;
                }
                return;
            }
            default: {
                FeedbackForm frm = form;
                // Same lookup as mode 0 but against faultReasonOptions, with null options giving a
                // null reason.
                String reason = frm.faultReasonOptions != null ? (String) frm.faultReasonOptions.get(position) : null;
                // As with the SKU, the reason always lands on the first response.
                if (!frm.feedbackResponses.isEmpty()) {
                    ((FeedbackResponse) frm.feedbackResponses.get(0)).setFaultReason(reason);
                } else {
                    ArrayList arr = frm.feedbackResponses;
                    FeedbackResponse rsp = new FeedbackResponse();
                    rsp.setFaultReason(reason);
                    arr.add(rsp);
                }
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        // Nothing is cleared here, so a spinner that loses its selection keeps the last value
        // stored in the response.
        int mode = this.mode;
    }
}
