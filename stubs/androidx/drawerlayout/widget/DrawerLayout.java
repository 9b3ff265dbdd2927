// Stand-in for androidx DrawerLayout: drawer children that open and close, each with a lock mode.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import app.inbound.TaggedHolder;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public static boolean isDrawerOpen(View drawer) {
        ViewGroup.LayoutParams lp = drawer.getLayoutParams();
        return lp instanceof LayoutParams && ((LayoutParams) lp).open;
    }

    public int getDrawerLockMode(View drawer) { return ((LayoutParams) drawer.getLayoutParams()).lockMode; }

    /**
     * Only stores the mode; the library also opens the drawer for a locked-open mode and closes it
     * for a locked-closed one.
     */
    public void setDrawerLockMode(int lockMode, View drawer) { ((LayoutParams) drawer.getLayoutParams()).lockMode = lockMode; }

    /**
     * Opens at once, with no slide animation or listener calls, unlike the library.
     */
    public void openDrawer(View drawer) {
        ((LayoutParams) drawer.getLayoutParams()).open = true;
        drawer.setVisibility(VISIBLE);
        drawer.setAccessibilityDelegate(new AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) return new TaggedHolder(7, DrawerLayout.this).e(host);
                return super.performAccessibilityAction(host, action, args);
            }
        });
    }

    public void closeDrawer(View drawer) {
        ((LayoutParams) drawer.getLayoutParams()).open = false;
        drawer.setVisibility(GONE);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() { return new LayoutParams(-1, -1); }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) { return new LayoutParams(lp.width, lp.height); }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams lp) { return lp instanceof LayoutParams; }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        int lockMode;
        boolean open;

        public LayoutParams(Context context, AttributeSet attrs) { super(context, attrs); }

        public LayoutParams(int width, int height) { super(width, height); }
    }
}
