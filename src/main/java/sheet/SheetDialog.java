/*
 * A dialog whose content sits in a bottom-anchored frame driven by a bottom sheet behavior that
 * the dialog owns. The constructor registers a callback bound to this dialog. setContentView wraps
 * the given view in a coordinator layout and links that frame to the behavior.
 */
package sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.inbound.ViewClickAdapter;

public class SheetDialog extends Dialog {
    public final BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();

    public SheetDialog(Context context) {
        super(context);
        behavior.callbacks.add(new ViewClickAdapter(1, this));
    }

    @Override
    public void setContentView(View view) {
        CoordinatorLayout container = new CoordinatorLayout(getContext());
        FrameLayout sheet = new FrameLayout(getContext());
        // The sheet is full width and as tall as its content; bottom gravity pins it to the bottom
        // edge.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.setBehavior(behavior);
        sheet.addView(view);
        container.addView(sheet, params);
        // Links the behavior to the frame that wraps the content.
        behavior.view = sheet;
        super.setContentView(container);
    }
}
