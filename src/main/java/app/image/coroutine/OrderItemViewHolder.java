/*
 * Holder for an order list row. Its public fields are assigned by OrderAdapter.onCreateViewHolder
 * after construction, not here.
 */
package app.image.coroutine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import recycler.BaseViewHolder;

public final class OrderItemViewHolder extends BaseViewHolder {
    public TextView orderIdField, invoiceNoField, partyNameField, vehicleNoField, gateOutDateField;
    public RelativeLayout actionLayout;
    public AppCompatButton acceptButton;

    public OrderItemViewHolder(View itemView) {
        super(itemView);
    }
}
