/*
 * Click listener that maps an integer action type to an order callback. Types 0 to 4 cast the
 * adapter to OrderDetailAdapter and do nothing when its orderListener is null. Type 0 opens the
 * feedback form, 1 and 3 report a change, 2 declines and 4 accepts, and types 1 to 3 also clear
 * the accept status. Any other type, such as the 5 used by OrderAdapter, clears the received flag
 * and calls the OrderAdapter's actionListener, which is not null-checked. Every path stamps the
 * bound position on the order before its callback.
 */
package app.image.coroutine;

import android.view.View;

import com.melmemex.software.pepsico_vb.models.OrderModel;

import recycler.BaseAdapter;

public final class OrderActionListener implements View.OnClickListener {
    public final int actionType;
    public final BaseAdapter adapter;
    public final OrderModel order;
    public final int position;

    public OrderActionListener(BaseAdapter adapter, OrderModel order, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                OrderDetailAdapter orderAdapter = (OrderDetailAdapter) adapter;
                if (orderAdapter.orderListener != null) {
                    // The position is written before the callback so the listener sees which row
                    // the order came from.
                    order.setPosition(position);
                    orderAdapter.orderListener.openFeedbackForm(order);
                }
                return;
            }
            case 1: {
                OrderDetailAdapter orderAdapter = (OrderDetailAdapter) adapter;
                if (orderAdapter.orderListener != null) {
                    order.setAcceptStatus(false);
                    order.setPosition(position);
                    orderAdapter.orderListener.onOrderChanged(order);
                }
                return;
            }
            case 2: {
                OrderDetailAdapter orderAdapter = (OrderDetailAdapter) adapter;
                if (orderAdapter.orderListener != null) {
                    order.setAcceptStatus(false);
                    order.setPosition(position);
                    orderAdapter.orderListener.declineOrder(order);
                }
                return;
            }
            case 3: {
                OrderDetailAdapter orderAdapter = (OrderDetailAdapter) adapter;
                if (orderAdapter.orderListener != null) {
                    order.setAcceptStatus(false);
                    order.setPosition(position);
                    orderAdapter.orderListener.onOrderChanged(order);
                }
                return;
            }
            case 4: {
                OrderDetailAdapter orderAdapter = (OrderDetailAdapter) adapter;
                if (orderAdapter.orderListener != null) {
                    order.setPosition(position);
                    orderAdapter.orderListener.acceptOrder(order);
                }
                return;
            }
            default: {
                // Only this path casts to OrderAdapter, so an OrderDetailAdapter given an unlisted
                // type fails here with ClassCastException.
                order.setReceivedOrder(false);
                order.setPosition(position);
                ((OrderAdapter) adapter).actionListener.onOrderChanged(order);
                return;
            }
        }
    }
}
