/*
 * Binds a TePodActivity to a view's touch events so the picker appears once per completed touch,
 * not on press or move.
 */
package app.inbound;

import android.view.MotionEvent;
import android.view.View;

import com.melmemex.software.pepsico_vb.TePodActivity;

import kotlin.jvm.internal.Intrinsics;

/* Opens the activity's month/year dialog when a touch is released. */
public final class PodTouchListener implements View.OnTouchListener {
    public final TePodActivity activity;

    public PodTouchListener(TePodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        TePodActivity this$0 = activity;
        // Throws if the activity reference is null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this$0.showMonthYearDialog();
        }
        // Returning true consumes every event, including down and move, so the view's own click
        // handling never sees them.
        return true;
    }
}
