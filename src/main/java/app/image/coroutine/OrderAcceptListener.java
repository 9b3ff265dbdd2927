/*
 * Accept handler for an order detail row. When the adapter has an order listener, it stamps the
 * row position on the order and clears its accept status. It then removes the click listeners from
 * both the accept and reject buttons and hides the feedback layout, so further taps on either do
 * nothing. Finally it passes the order to acceptOrder.
 */
package app.image.coroutine;

import android.view.View;

import com.melmemex.software.pepsico_vb.models.OrderModel;

import recycler.BaseViewHolder;

public final class OrderAcceptListener implements View.OnClickListener {
    public final OrderDetailAdapter adapter;
    public final OrderModel order;
    public final int position;
    /**
     * Must be an OrderDetailViewHolder, since onClick casts it without checking.
     */
    public final BaseViewHolder viewHolder;

    public OrderAcceptListener(OrderDetailAdapter adapter, OrderModel order, int position, BaseViewHolder viewHolder) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Without a listener the click is ignored and the row is left unchanged.
        if (adapter.orderListener != null) {
            this.order.setPosition(this.position);
            this.order.setAcceptStatus(false);
            ((OrderDetailViewHolder) this.viewHolder).acceptFab.setOnClickListener(null);
            ((OrderDetailViewHolder) this.viewHolder).rejectFab.setOnClickListener(null);
            ((OrderDetailViewHolder) this.viewHolder).feedbackLayout.setVisibility(View.GONE);
            adapter.orderListener.acceptOrder(this.order);
        }
    }
}
