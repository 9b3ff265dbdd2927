// Stand-in for ozaydin's ImageViewZoom: an ImageView that opens its bitmap full screen when tapped.
package ozaydin.serkan.com.image_zoom_view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.imagedialog.DisplayOptions;
import app.imagedialog.ImageDialogFragment;
import app.imagedialog.SaveCallback;
import app.imagedialog.SaveOptions;

public class ImageViewZoom extends ImageView implements View.OnClickListener {
    DisplayOptions config;
    SaveOptions saveOptions;

    public ImageViewZoom(Context context) {
        this(context, null);
    }

    public ImageViewZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setConfig(DisplayOptions config) {
        this.config = config;
    }

    public void c(Activity activity, String fileName, Bitmap.CompressFormat format, int requestCode, DisplayOptions config, SaveCallback listener) {
        this.config = config;
        saveOptions = new SaveOptions(fileName, format, requestCode, listener);
    }

    @Override
    public void onClick(View view) {
        if (!(getDrawable() instanceof BitmapDrawable)) return;
        ImageDialogFragment dialog = new ImageDialogFragment();
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "ContentValues");
        dialog.bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        dialog.settings = config;
        dialog.saveOptions = saveOptions;
    }
}
