// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: lays rows out in one line.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
        this(context, RecyclerView.VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Takes any orientation value; the library rejects invalid ones.
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
