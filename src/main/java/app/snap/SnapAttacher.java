/*
 * Fling listener that snaps by rows. Attaching registers it once per RecyclerView. Each fling
 * finds the row at or above the current vertical scroll and smooth-scrolls to that row or the next
 * one.
 */
package app.snap;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/* Snap helper (kind 0: linear): a fling scrolls to the start of the next row, or back to the current one. */
public final class SnapAttacher extends RecyclerView.OnFlingListener {
    public final int kind;
    public RecyclerView recyclerView;

    public SnapAttacher(int kind) {
        this.kind = kind;
    }

    public void attachToRecyclerView(RecyclerView view) {
        // Attaching again to the same view does nothing; any other fling listener already set
        // makes attach throw.
        if (recyclerView == view) return;
        if (view.getOnFlingListener() != null) {
            throw new IllegalStateException("An instance of OnFlingListener already set.");
        }
        view.setOnFlingListener(this);
        recyclerView = view;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        // Treats the RecyclerView's first child as a container whose children are the rows.
        ViewGroup rows = (ViewGroup) recyclerView.getChildAt(0);
        if (rows.getChildCount() == 0) return false;
        int current = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Keeps the last row whose top is at or above scrollY; tops 0, 100 and 200 with
            // scrollY 150 give row 1.
            if (rows.getChildAt(i).getTop() <= recyclerView.getScrollY()) current = i;
        }
        // A downward fling moves on one row, clamped to the last; any other fling returns to the
        // current row's top.
        int target = Math.min(current + (velocityY > 0 ? 1 : 0), rows.getChildCount() - 1);
        View row = rows.getChildAt(target);
        recyclerView.smoothScrollTo(0, row.getTop());
        // Returning true consumes the fling, so RecyclerView runs no fling of its own.
        return true;
    }
}
