// Stand-in for androidx CoordinatorLayout: a layout whose children's params carry a behavior.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) { super(context); }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        BottomSheetBehavior behavior;

        public LayoutParams(int width, int height) { super(width, height); }

        public BottomSheetBehavior getBehavior() { return behavior; }

        /**
         * Only stores it; CoordinatorLayout also detaches the old behavior and attaches the new.
         */
        public void setBehavior(BottomSheetBehavior behavior) { this.behavior = behavior; }
    }
}
