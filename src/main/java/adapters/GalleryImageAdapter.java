/*
 * Binds a list of image files to plain CheckBox rows labelled by file name, and records checks and
 * unchecks in a list shared with callers.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import recycler.BaseViewHolder;

/* One checkable row per gallery image; keeps the checked ones in the order they were picked. */
public final class GalleryImageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final List<File> images;
    public final ArrayList<File> selected = new ArrayList<>();

    public GalleryImageAdapter(List<File> images) {
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a bare CheckBox built in code, with no layout inflated.
        return new BaseViewHolder(new CheckBox(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        File image = images.get(position);
        CheckBox box = (CheckBox) holder.itemView;
        // The old listener is cleared first, or setChecked on a recycled box would fire the
        // previous row's listener and add or remove the wrong file.
        box.setOnCheckedChangeListener(null);
        box.setText(image.getName());
        // Matching uses File.equals, so a row shows checked whenever an equal file is in the
        // selection.
        box.setChecked(selected.contains(image));
        box.setOnCheckedChangeListener((view, checked) -> {
            if (checked) selected.add(image);
            else selected.remove(image);
        });
    }

    /**
     * Returns the live list, not a copy, so later checks and unchecks show through to the caller.
     */
    public List<File> getSelectedImages() {
        return selected;
    }
}
