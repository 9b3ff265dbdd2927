/*
 * Click listener that dispatches on a kind code fixed at construction.
 */
package listeners;

import android.view.View;

import com.melmemex.software.pepsico_vb.MainActivity;

public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7:
                ((MainActivity) target).openOrderScreen();
                return;
            // Every kind other than 7 ignores the click.
            default:
                return;
        }
    }
}
