/*
 * Bottom sheet with a save row for a bitmap: tapping the row runs ActionClickListener action 0. A
 * granted permission result saves through ImageSaver with the same SaveOptions and closes the
 * sheet. Owners must set options, bitmap and saveOptions before the view is created.
 */
package app.imagedialog;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melmemex.software.pepsico_vb.R;

import media.ImageSaver;

/* Saves the image to the gallery. */
public class SaveImageFragment extends sheet.SheetDialogFragment {
    public Bitmap bitmap;
    public LinearLayout saveLayout;
    public SaveOptions saveOptions;
    public DisplayOptions options;
    public View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.save_dialog_layout, container, false);
        saveLayout = rootView.findViewById(R.id.save_layout);

        DisplayOptions settings = options;
        // options must be non-null here; when visible is false, the row keeps the visibility set
        // in its layout.
        if (settings.visible) {
            saveLayout.setVisibility(View.VISIBLE);
        }
        saveLayout.setOnClickListener(new ActionClickListener(0, this));
        return rootView;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is not checked; a denied or empty result leaves the sheet open with nothing
        // saved.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ImageSaver.saveBitmap(this.bitmap, saveOptions.folderName, saveOptions.fileName, saveOptions.format, saveOptions.listener);
            dismiss();
        }
    }
}
