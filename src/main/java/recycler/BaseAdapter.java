package recycler;

import androidx.recyclerview.widget.RecyclerView;

/* Base of the app's list adapters; rows are BaseViewHolders. */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
}
