/*
 * Routes the image dialog's two buttons by an action code fixed at construction: 0 dismisses the
 * owning dialog, and anything else shows the owner's SaveImageFragment with the owner's display
 * settings and bitmap. The sheet must already exist, and the owner creates it only when its
 * settings were non-null.
 */
package app.imagedialog;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentManager;

/* Click handler of the image dialog: action 0 closes it, any other action opens the save sheet. */
public final class ImageDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ImageDialogFragment fragment;

    public ImageDialogClickListener(ImageDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ImageDialogFragment owner = this.fragment;
                owner.dismissInternal(false, false);
                return;
            }
            default: {
                ImageDialogFragment owner = this.fragment;
                SaveOptions saveOptions = owner.saveOptions;
                // Without save options, only the display settings and bitmap are copied, so the
                // sheet keeps whatever saveOptions it had, possibly none.
                if (saveOptions != null) {
                    SaveImageFragment newInstance = owner.saveFragment;
                    FragmentManager manager = owner.mFragmentManager;
                    DisplayOptions displayOptions = owner.settings;
                    Bitmap bitmap = owner.bitmap;
                    // The fields are assigned after show is called; this works only if the sheet's
                    // view is built later, because onCreateView reads options.
                    newInstance.show(manager, "ContentValues");
                    newInstance.options = displayOptions;
                    newInstance.saveOptions = saveOptions;
                    newInstance.bitmap = bitmap;
                } else {
                    SaveImageFragment saveFragment = owner.saveFragment;
                    FragmentManager manager = owner.mFragmentManager;
                    DisplayOptions displayOptions = owner.settings;
                    Bitmap bitmap = owner.bitmap;
                    saveFragment.show(manager, "ContentValues");
                    saveFragment.options = displayOptions;
                    saveFragment.bitmap = bitmap;
                }
            }
        }
    }
}
