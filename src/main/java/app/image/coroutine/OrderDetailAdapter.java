/*
 * Binds OrderModel rows into inflated holders and routes each row's clicks to the FeedbackListener
 * through small listeners that carry the row's order, its position and an action code. The
 * registerMode flag splits the adapter into two uses. Outside it, only the accept and decline
 * section can appear. Inside it, the e-POD, detailLayout1 and detailLayout2 sections decide what
 * each row shows.
 */
package app.image.coroutine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmemex.software.pepsico_vb.R;
import com.melmemex.software.pepsico_vb.models.OrderModel;

import java.util.ArrayList;

import app.feedback.FeedbackListener;
import recycler.BaseAdapter;
import recycler.BaseViewHolder;

/**
 * One row per order. Accept and decline show on pending rows while the order's accept status
 * holds; in register mode a row that carries its e-POD opens it and, until the order is received,
 * can be marked as reached. Invoice, vehicle and driver lines show on rows that have them.
 */
public final class OrderDetailAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<OrderModel> orders;
    public FeedbackListener orderListener;
    public final boolean registerMode;

    public OrderDetailAdapter(Context context, ArrayList<OrderModel> orders, FeedbackListener listener, boolean registerMode) {
        this.context = context;
        this.orders = orders;
        this.orderListener = listener;
        this.registerMode = registerMode;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from row_order_detail without attaching to the parent, as RecyclerView
        // requires.
        return new OrderDetailViewHolder(LayoutInflater.from(context).inflate(R.layout.row_order_detail, parent, false), context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, int position) {
        OrderDetailViewHolder holder = (OrderDetailViewHolder) baseHolder;
        OrderModel order = orders.get(position);
        holder.orderIdField.setText(order.getOrderId());
        // The header number prefers the SAP number and falls back to the invoice number; "#" is
        // prefixed either way.
        holder.sapLabel.setText(order.getOrderSapNo() != null ? "#" + order.getOrderSapNo() : "#" + order.getInvoiceNo());
        // The order date wins; the invoice date shows only when the order date is null.
        holder.dateField.setText(order.getDate() != null ? order.getDate() : order.getInvDate());
        holder.plantField.setText(order.getPlantName());
        holder.locationField.setText(order.getLocation());
        holder.vehicleTypeField.setText(order.getVehicleType());
        holder.loadField.setText(order.getLoadSize());

        // Each detail line joins two getter values, e.g. invoice "INV1" with an empty gate-out
        // value shows just "INV1".
        showDetail(holder.detailField3, order.getInvoiceNo(), order.getGateOutDt());
        showDetail(holder.detailField4, order.getVechNo(), order.getTptName());
        showDetail(holder.detailField5, order.getDriver(), order.getDriverMobNo());

        holder.feedbackLayout.setVisibility(!registerMode && order.isAcceptStatus() ? View.VISIBLE : View.GONE);
        // Listeners are reset on every bind, even for hidden sections, so a recycled holder never
        // keeps a previous row's order or position.
        holder.acceptFab.setOnClickListener(new OrderAcceptListener(this, order, position, holder));
        // Action codes for OrderActionListener: 0 is the e-POD section, 1 is detailLayout1 and 2
        // is decline; accept goes through OrderAcceptListener, which also gets the holder.
        holder.rejectFab.setOnClickListener(new OrderActionListener(this, order, position, 2));
        // Only a null list hides the e-POD section; an empty list still shows it.
        holder.infoLayout.setVisibility(registerMode && order.getFeedbackResponseEPODArrayList() != null ? View.VISIBLE : View.GONE);
        holder.infoLayout.setOnClickListener(new OrderActionListener(this, order, position, 0));
        // Example: in register mode, an order with accept status false that is not yet received
        // shows detailLayout1; once it is received, reachable turns false and detailLayout2 shows
        // instead.
        boolean reachable = registerMode && !order.isAcceptStatus() && !order.isMarkOrderAsReceived();
        holder.detailLayout1.setVisibility(reachable ? View.VISIBLE : View.GONE);
        holder.detailLayout1.setOnClickListener(new OrderActionListener(this, order, position, 1));
        // detailLayout2 ignores registerMode, so a received order shows it in either mode.
        holder.detailLayout2.setVisibility(order.isMarkOrderAsReceived() ? View.VISIBLE : View.GONE);
    }

    /** Shows the values present, joined by " | ", or hides the line when there are none. */
    private static void showDetail(TextView field, String first, String second) {
        // TextUtils.isEmpty counts null and "" as empty; "A" with "B" gives "A | B", and with both
        // empty the line is hidden.
        String text = TextUtils.isEmpty(first) ? second : TextUtils.isEmpty(second) ? first : first + " | " + second;
        field.setText(text);
        field.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
