/*
 * Receives sheet state changes; subclasses may also react to layout, which does nothing by
 * default.
 */
package sheet;

import android.view.View;

public abstract class SheetCallback {
    public abstract void onStateChanged(View view, int newState);

    public void onLayout(View view) {
    }
}
