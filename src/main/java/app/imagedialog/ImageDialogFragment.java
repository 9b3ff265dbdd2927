/*
 * Shows a bitmap full screen in a zoomable view inside a title-less black dialog, with close and
 * share buttons wired to ImageDialogClickListener actions 0 and 1. Callers set bitmap, settings
 * and optionally saveOptions before the view is created. Non-null settings make the share button
 * visible and create the save sheet that the button opens.
 */
package app.imagedialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.melmemex.software.pepsico_vb.R;

import java.util.Objects;

/* To display the image in a dialog window. */
public class ImageDialogFragment extends DialogFragment {
    public Bitmap bitmap;
    public View rootView;
    public RelativeLayout rootLayout;
    public ImageView closeView;
    public SubsamplingScaleImageView imageView;
    public ImageView shareView;
    public DisplayOptions settings;
    public SaveOptions saveOptions;
    public SaveImageFragment saveFragment;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_layout, container, false);
        rootLayout = new RelativeLayout(getActivity());
        // -1 is MATCH_PARENT in both directions.
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        Dialog dialog = this.mDialog;
        Objects.requireNonNull(dialog);
        // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before content is set on the
        // dialog.
        dialog.requestWindowFeature(1);
        mDialog.setContentView(rootLayout);
        // -16777216 is 0xFF000000, an opaque black window background.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        mDialog.getWindow().setLayout(-1, -1);
        closeView = rootView.findViewById(R.id.image_close);
        imageView = rootView.findViewById(R.id.image_view);
        shareView = rootView.findViewById(R.id.share_button);
        closeView.setOnClickListener(new ImageDialogClickListener((ImageDialogFragment)this,0));
        shareView.setOnClickListener(new ImageDialogClickListener((ImageDialogFragment)this,1));
        DisplayOptions options = settings;
        // With null settings no save sheet is created, and the share button keeps its layout
        // visibility.
        if (options != null) {
            shareView.setVisibility(View.VISIBLE);
            saveFragment = new SaveImageFragment();
            settings = options;
        }
        // The bitmap must already be assigned, because it is read only here when the view is
        // built.
        imageView.setImage(ImageSource.bitmap(bitmap));
        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.mDialog;
        Objects.requireNonNull(dialog);
        // Set on each onStart call so the window animation style is applied.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }
}
