package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/* Holds the views of one list row. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Hands the row's root view to RecyclerView.ViewHolder unchanged.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
