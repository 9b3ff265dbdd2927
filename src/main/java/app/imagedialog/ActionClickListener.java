/*
 * Shared click handler whose target type depends on the action code: 0 expects a
 * SaveImageFragment, any other value expects a GalleryPickerCustomActivity, and a mismatched
 * target fails with ClassCastException. For saving, a permission check decides between writing the
 * bitmap now through ImageSaver and launching a storage permission request through the fragment's
 * parent FragmentManager. That request's result comes back to
 * SaveImageFragment.onRequestPermissionsResult. For the gallery, the selected images from the
 * RecyclerView's adapter are handed back to the activity.
 */
package app.imagedialog;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmemex.software.pepsico_vb.R;
import com.shz.imagepicker.imagepicker.activity.customgallery.GalleryPickerCustomActivity;

import adapters.GalleryImageAdapter;
import kotlin.jvm.internal.Intrinsics;
import media.ImageSaver;

/* Action 0 saves the image, asking for storage permission first; any other action hands the gallery selection to the activity. */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; it is fixed at construction.
     */
    public final int action;
    /**
     * Cast to SaveImageFragment or GalleryPickerCustomActivity according to action.
     */
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (action) {
            case 0: {
                SaveImageFragment fragment = (SaveImageFragment)target;
                Context context = fragment.requireActivity();
                int quality = fragment.saveOptions.quality;

                // A nonzero result from the check takes the request path; zero saves immediately.
                if (D.f_2.a(context.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                    // Request the permission; the image quality serves as the request code.
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    // A detached fragment has no host to route a permission result to, so the
                    // click fails instead of being dropped.
                    if (fragment.mHost == null) {
                        throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                    }
                    FragmentManager manager = fragment.getParentFragmentManager();
                    if (manager.mRequestPermissions != null) {
                        // The request is queued with the quality as its code so that
                        // onRequestPermissionsResult receives it.
                        FragmentManager.LaunchedFragmentInfo request = new FragmentManager.LaunchedFragmentInfo(fragment.mWho, quality);
                        // The record is pushed before launch so the result can be matched back to
                        // this fragment by its mWho.
                        manager.mLaunchedFragments.addLast(request);
                        manager.mRequestPermissions.launch(permissions);
                    } else {
                        manager.mHost.getClass();
                    }
                } else {
                    // Permission is already held, so one click both writes the file and closes the
                    // sheet.
                    Bitmap bitmap = fragment.bitmap;
                    SaveOptions options = fragment.saveOptions;
                    ImageSaver.saveBitmap(bitmap, options.folderName, options.fileName, options.format, options.listener);
                    fragment.dismiss();
                }
                return;
            }
            default: {
                GalleryPickerCustomActivity activity = (GalleryPickerCustomActivity)target;
                // Throws if the target activity reference is null.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(R.id.rv_gallery)).getAdapter();
                GalleryImageAdapter galleryAdapter;
                // If the adapter is some other type, or there is none, the click has no effect.
                if (adapter instanceof GalleryImageAdapter) {
                    galleryAdapter = (GalleryImageAdapter) adapter;
                } else {
                    galleryAdapter = null;
                }
                if (galleryAdapter != null) {
                    activity.returnImages(galleryAdapter.getSelectedImages());
                }
                return;
            }
        }
    }
}
