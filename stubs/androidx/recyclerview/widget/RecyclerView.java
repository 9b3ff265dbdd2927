// Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling list that creates and binds a row per item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    final LinearLayout rows;
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    Adapter adapter;
    LayoutManager layout;
    OnFlingListener flingListener;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager manager) {
        layout = manager;
        rebuild();
    }

    public void setAdapter(Adapter a) {
        if (adapter != null) adapter.views.remove(this);
        adapter = a;
        if (a != null) a.views.add(this);
        rebuild();
    }

    public Adapter getAdapter() { return adapter; }

    public void setOnFlingListener(OnFlingListener listener) { flingListener = listener; }

    public OnFlingListener getOnFlingListener() { return flingListener; }

    @Override
    public void fling(int velocityY) {
        if (flingListener == null || !flingListener.onFling(0, velocityY)) super.fling(velocityY);
    }

    /**
     * Creates and binds a holder for every item at once, always with view type 0, and reuses none;
     * the library creates only the visible rows, recycles them and asks getItemViewType.
     */
    void rebuild() {
        rows.removeAllViews();
        holders.clear();
        if (adapter == null || layout == null) return;
        // Horizontal rows still sit inside a vertically scrolling ScrollView, so they do not
        // scroll sideways as the library's do.
        rows.setOrientation(layout.orientation == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            rows.addView(holder.itemView, layout.reverseLayout ? 0 : i);
        }
    }

    void changed(int position) {
        if (position < holders.size()) adapter.onBindViewHolder(holders.get(position), position);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        public abstract int getItemCount();
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public long getItemId(int position) { return -1; }

        public final void notifyDataSetChanged() {
            for (RecyclerView v : views) v.rebuild();
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView v : views) v.changed(position);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL;
        boolean reverseLayout;
    }

    public abstract static class OnFlingListener {
        public abstract boolean onFling(int velocityX, int velocityY);
    }
}
