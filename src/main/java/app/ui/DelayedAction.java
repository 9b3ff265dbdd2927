package app.ui;

import android.view.View;

import com.melmemex.software.pepsico_vb.MainActivity;

public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                ((MainActivity) target).messageLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
