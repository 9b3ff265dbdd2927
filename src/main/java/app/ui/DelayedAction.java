/*
 * Runnable whose kind number picks the target's type before that screen's message view is set to
 * GONE; kind and target must match, or the cast fails.
 */
package app.ui;

import android.view.View;

import app.inbound.InboundOrdersFragment;
import app.inbound.OrderRegisterFragment;
import app.inbound.PendingOrdersFragment;
import com.melmemex.software.pepsico_vb.MainActivity;

/* Hides a screen's message bar once its time is up (kind 6: inbound orders, 12: login, 13: order register, 14: pending orders). */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Each known kind casts the target to its own screen type and hides only that screen's
        // message view.
        switch (kind) {
            case 6:
                ((InboundOrdersFragment) target).messageBar.setVisibility(View.GONE);
                return;
            case 12:
                ((MainActivity) target).messageLayout.setVisibility(View.GONE);
                return;
            case 13:
                ((OrderRegisterFragment) target).messageLayout.setVisibility(View.GONE);
                return;
            case 14:
                ((PendingOrdersFragment) target).messageLayout.setVisibility(View.GONE);
                return;
            // Unknown kinds return without touching the target, so no cast is attempted.
            default:
                return;
        }
    }
}
