package app.inbound;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import base.SkuItem;

import kotlin.collections.CollectionsKt;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.melmemex.software.pepsico_vb.FeedbackForm;
import com.melmemex.software.pepsico_vb.models.FeedbackRequest;
import com.melmemex.software.pepsico_vb.models.FeedbackResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner item-select listener that records the newly chosen SKU onto the
 * active form responses and shows its total quantity.
 */
public final class SkuSelectionListener implements AdapterView.OnItemSelectedListener {
    public final FeedbackForm form;
    public final int position;
    public final View view;
    public final SmartMaterialSpinner spinner;

    public SkuSelectionListener(final FeedbackForm form, final int position, final View view, final SmartMaterialSpinner spinner) {
        this.form = form;
        this.position = position;
        this.view = view;
        this.spinner = spinner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View itemView, int selectedPos, long id) {
        FeedbackForm frm = form;
        // Reuses the entry at position when present and non-null; otherwise a new entry is
        // placed at index position.
        FeedbackResponse existing = !frm.feedbackResponses.isEmpty() && frm.feedbackResponses.size() > position && frm.feedbackResponses.get(position) != null ? (FeedbackResponse) frm.feedbackResponses.get(position) : null;
        if (existing != null) {
            // Item and code both derive from skuOptions at selectedPos; with skuOptions null both
            // are set from null.
            existing.setSkuItem(frm.skuOptions != null ? (String) frm.skuOptions.get(selectedPos) : null);
            ((FeedbackResponse) frm.feedbackResponses.get(position)).setSkuCode(frm.lookupSkuCode(frm.skuOptions != null ? (String) frm.skuOptions.get(selectedPos) : null));
        } else {
            ArrayList arr = frm.feedbackResponses;
            FeedbackResponse fresh = new FeedbackResponse();
            fresh.setSkuItem(frm.skuOptions != null ? (String) frm.skuOptions.get(selectedPos) : null);
            fresh.setSkuCode(frm.lookupSkuCode(frm.skuOptions != null ? (String) frm.skuOptions.get(selectedPos) : null));
            // Rows without an entry yet get an empty one, so this response lands at the row's own index.
            while (arr.size() <= position) arr.add(new FeedbackResponse());
            arr.set(position, fresh);
        }
        // Looked up inside the row view given at construction, not the activity.
        TextView totalTxt = (TextView) view.findViewById(2131231247);
        if (totalTxt != null) {
            String total = "";
            FeedbackRequest req = frm.request;
            if (req != null) {
                Iterable items = req.getSkuItems();
                if (items != null) {
                    List filtered = new ArrayList();
                    for (Object item : items) {
                        String itemName = (String) ((SkuItem) item).name;
                        List spinnerItems;
                        // Names are compared with the spinner's own item at selectedPos, not with
                        // skuOptions; with no spinner or no items nothing matches.
                        String sel = spinner != null && (spinnerItems = spinner.getItem()) != null ? (String) spinnerItems.get(selectedPos) : null;
                        if (itemName.equals(sel)) filtered.add(item);
                    }
                    SkuItem match = (SkuItem) CollectionsKt.firstOrNull(filtered);
                    if (match != null) total = (String) match.quantity;
                }
            }
            // No request, no items or no match shows "Total Qty:" with no number.
            totalTxt.setText("Total Qty:" + total);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {}
}
