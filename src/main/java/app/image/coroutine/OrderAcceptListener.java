package app.image.coroutine;

import android.view.View;

import com.melmemex.software.pepsico_vb.models.OrderModel;

import recycler.BaseViewHolder;

/**
 * Accept handler for an order-detail row; the view holder must be an OrderDetailViewHolder.
 */
public final class OrderAcceptListener implements View.OnClickListener {
    public final OrderDetailAdapter holder;
    public final OrderModel order;
    public final int position;
    public final BaseViewHolder viewHolder;

    public OrderAcceptListener(OrderDetailAdapter adapter, OrderModel orderModel, int i, BaseViewHolder baseViewHolder) {
        this.holder = adapter;
        this.order = orderModel;
        this.position = i;
        this.viewHolder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        OrderDetailAdapter adapter = this.holder;
        // Nothing happens, not even on the views, while the adapter has no listener.
        if (adapter.orderListener != null) {
            this.order.setPosition(this.position);
            // Both buttons are cleared and the layout hidden before the listener is told, so the
            // order cannot be confirmed twice from this row.
            this.order.setAcceptStatus(false);
            ((OrderDetailViewHolder) this.viewHolder).acceptFab.setOnClickListener((View.OnClickListener) null);
            ((OrderDetailViewHolder) this.viewHolder).rejectFab.setOnClickListener((View.OnClickListener) null);
            ((OrderDetailViewHolder) this.viewHolder).feedbackLayout.setVisibility(8);
            adapter.orderListener.acceptOrder(this.order);
        }
    }
}
