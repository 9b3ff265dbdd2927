package app.refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.inbound.InboundOrdersFragment;
import app.inbound.OrderRegisterFragment;
import app.inbound.PendingOrdersFragment;

/* Pull to refresh: reloads the list of the fragment it was made for (kind 13: inbound orders, 23: order lists). */
public final class RefreshAction implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public RefreshAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        // Kind 13 goes to inbound orders. Any other kind is told apart by the target's type.
        if (kind == 13) {
            ((InboundOrdersFragment) target).loadPendingOrders();
        } else if (target instanceof PendingOrdersFragment) {
            ((PendingOrdersFragment) target).loadOrders();
        } else {
            ((OrderRegisterFragment) target).loadOrders();
        }
    }
}
