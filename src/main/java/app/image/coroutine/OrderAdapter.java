/*
 * Adapter that lists OrderModel rows, filling each row's invoice number, gate-out date, party
 * name, vehicle number and order id, with "N/A" for empty values. Rows for orders not yet received
 * show an action layout whose button fires OrderActionListener type 5. That listener clears the
 * received flag and notifies actionListener. Received rows hide the layout and drop the listener.
 * context, orders and actionListener are public fields with no constructor to set them, so the
 * caller must assign them before use. A null list counts as empty.
 */
package app.image.coroutine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melmemex.software.pepsico_vb.R;
import com.melmemex.software.pepsico_vb.models.OrderModel;

import java.util.List;

import app.feedback.FeedbackListener;

import recycler.BaseAdapter;
import recycler.BaseViewHolder;

public final class OrderAdapter extends BaseAdapter {
    public Context context;
    public List orders;
    public FeedbackListener actionListener;

    @Override
    public int getItemCount() {
        // A null list yields 0 rows.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(2131427390, parent, false);
        // Holder views are looked up once here; binding only changes their text, visibility and
        // listeners.
        OrderItemViewHolder holder = new OrderItemViewHolder(itemView);

        holder.gateOutDateField = itemView.findViewById(R.id.dt_field);
        holder.partyNameField = itemView.findViewById(R.id.plant_field);
        holder.invoiceNoField = itemView.findViewById(R.id.sap_label);
        holder.vehicleNoField = itemView.findViewById(R.id.vh_type_field);
        holder.orderIdField = itemView.findViewById(2131231380);
        holder.actionLayout = itemView.findViewById(2131231139);
        holder.acceptButton = itemView.findViewById(2131230840);

        return holder;
    }

    @Override
    public void onBindViewHolder(
            BaseViewHolder holder, final int position) {
        // The cast assumes the holder came from onCreateViewHolder above.
        OrderItemViewHolder itemHolder = (OrderItemViewHolder) holder;
        OrderModel orderItem = null;
        // Guards the index. With 3 orders, positions 0 to 2 pass (size - 1 = 2), while position 3
        // leaves orderItem null and the bind is skipped.
        if (orders != null && (orders.size() - 1) >= position) {
            orderItem = (OrderModel) orders.get(position);
        }

        // A skipped bind leaves a reused row showing its earlier content.
        if (orderItem != null) {
            // Configure invoice number display based on availability
            if (!TextUtils.isEmpty(orderItem.getInvoiceNo())) {
                itemHolder.invoiceNoField.setVisibility(View.VISIBLE);
                // For invoice 123 the label reads "#123 Invoice no".
                String title = "#" + orderItem.getInvoiceNo() + " Invoice no";
                itemHolder.invoiceNoField.setText(title);
            } else {
                itemHolder.invoiceNoField.setVisibility(View.GONE);
            }

            // Populate gate out date
            if (!TextUtils.isEmpty(orderItem.getGateOutDt())) {
                itemHolder.gateOutDateField.setText(orderItem.getGateOutDt());
            } else {
                // TextUtils.isEmpty treats null and "" alike, but whitespace-only values are shown
                // as they are.
                itemHolder.gateOutDateField.setText("N/A");
            }

            // Populate party name
            if (!TextUtils.isEmpty(orderItem.getPartyName())) {
                itemHolder.partyNameField.setText(orderItem.getPartyName());
            } else {
                itemHolder.partyNameField.setText("N/A");
            }

            // Populate vehicle number
            if (!TextUtils.isEmpty(orderItem.getVechNo())) {
                itemHolder.vehicleNoField.setText(orderItem.getVechNo());
            } else {
                itemHolder.vehicleNoField.setText("N/A");
            }

            // Populate order ID
            itemHolder.orderIdField.setText(
                    !TextUtils.isEmpty(orderItem.getOrderId()) ? orderItem.getOrderId() : "N/A"
            );

            // Configure action button based on order status
            if (!orderItem.isReceivedOrder()) {
                itemHolder.actionLayout.setVisibility(View.VISIBLE);

                // The fresh listener captures this row's order and position.
                OrderActionListener clickAction = new OrderActionListener(this, orderItem, position, 5);
                itemHolder.acceptButton.setOnClickListener(clickAction);
            } else {
                // The listener is cleared as well as the layout hidden, so a reused row does not
                // keep an earlier order's click action.
                itemHolder.acceptButton.setOnClickListener(null);
                itemHolder.actionLayout.setVisibility(View.GONE);
            }
        }
    }
}
