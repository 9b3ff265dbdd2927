/*
 * Holder for an order detail row that looks up all its views in the constructor, so every field is
 * final and set once. Several views are found by integer resource ids rather than R references.
 * Both floating action buttons get the same drawable from the supplied context.
 * OrderAcceptListener later clears their click listeners and hides feedbackLayout.
 */
package app.image.coroutine;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.melmemex.software.pepsico_vb.R;

import recycler.BaseViewHolder;

public final class OrderDetailViewHolder extends BaseViewHolder {
    public final FloatingActionButton acceptFab, rejectFab;
    public final TextView dateField, sapLabel, plantField, locationField, vehicleTypeField, loadField, infoField, orderIdField, detailField1, detailField2, detailField3, detailField4, detailField5;
    public final RelativeLayout infoLayout, detailLayout1, detailLayout2, feedbackLayout;

    /**
     * findViewById returns null for an id absent from this layout, and that field then stays null.
     */
    public OrderDetailViewHolder(View view, Context context) {
        super(view);
        this.dateField = view.findViewById(R.id.dt_field);
        this.sapLabel = view.findViewById(R.id.sap_label);
        this.plantField = view.findViewById(R.id.plant_field);
        this.locationField = view.findViewById(R.id.location_field);
        this.vehicleTypeField = view.findViewById(R.id.vh_type_field);
        this.loadField = view.findViewById(R.id.load_field);
        this.infoField = view.findViewById(2131231165);
        this.infoLayout = view.findViewById(2131231164);
        this.orderIdField = view.findViewById(2131231380);
        this.detailField1 = view.findViewById(2131230987);
        this.detailField2 = view.findViewById(2131231187);
        this.detailLayout1 = view.findViewById(2131231188);
        this.detailLayout2 = view.findViewById(2131230975);
        this.detailField3 = view.findViewById(2131231381);
        this.detailField4 = view.findViewById(2131231382);
        this.detailField5 = view.findViewById(2131231383);
        this.feedbackLayout = view.findViewById(2131231139);
        RelativeLayout orderFeedbackLayout = view.findViewById(R.id.order_feedback_layout);
        this.acceptFab = view.findViewById(2131230737);
        this.rejectFab = view.findViewById(2131231190);
        this.acceptFab.setImageDrawable(context.getResources().getDrawable(2131165323));
        this.rejectFab.setImageDrawable(context.getResources().getDrawable(2131165323));
    }
}
