package app.dispatch2;

import android.view.View;

public class DialogController {
    public View scrollContainer;
    public View listContainer;

    /** Shows each indicator only while the content can scroll further that way. */
    public static void updateIndicators(View scroller, View top, View bottom) {
        if (top != null) {
            // -1 asks whether content remains above. INVISIBLE keeps the indicator's space, so the
            // layout does not shift.
            top.setVisibility(scroller.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottom != null) {
            bottom.setVisibility(scroller.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
