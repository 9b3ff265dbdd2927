/*
 * Holder for one ePOD card. Its fields start null and are assigned by
 * EpodAdapter.onCreateViewHolder right after construction, so nothing may read them before that.
 */
package app.image.coroutine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.BaseViewHolder;

import ozaydin.serkan.com.image_zoom_view.ImageViewZoom;

public final class EpodViewHolder extends BaseViewHolder {
    public ImageView pdfIcon;
    public ImageViewZoom zoomImage1;
    public ImageViewZoom zoomImage2;
    public TextView dateField, sapLabel, plantField, locationField, vehicleTypeField, loadField;
    public ConstraintLayout imagesLayout;
    public RelativeLayout feedbackLayout;

    public EpodViewHolder(View itemView) {
        super(itemView);
    }
}
