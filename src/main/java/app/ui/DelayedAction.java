package app.ui;

import android.view.View;

import app.inbound.InboundOrdersFragment;
import app.inbound.OrderRegisterFragment;

/* Hides a screen's message bar once its time is up (kind 6: inbound orders, 13: order register). */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 6) {
            ((InboundOrdersFragment) target).messageBar.setVisibility(View.GONE);
        } else {
            ((OrderRegisterFragment) target).messageLayout.setVisibility(View.GONE);
        }
    }
}
