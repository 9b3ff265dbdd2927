// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: a pull down from the top calls onRefresh.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    OnRefreshListener listener;
    boolean refreshing;
    float startY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) { this.listener = listener; }

    /**
     * Only stores the flag; no progress indicator is shown or hidden, unlike the library.
     */
    public void setRefreshing(boolean refreshing) { this.refreshing = refreshing; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        View target = getChildAt(0);
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) startY = e.getY();
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getY() > startY
                && (target == null || !target.canScrollVertically(-1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) startY = e.getY();
        // As in the library, the drag counts at half rate and must pass 64dp to trigger.
        if (e.getActionMasked() == MotionEvent.ACTION_UP && !refreshing
                && (e.getY() - startY) / 2 > 64 * getResources().getDisplayMetrics().density) {
            refreshing = true;
            if (listener != null) listener.onRefresh();
        }
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
