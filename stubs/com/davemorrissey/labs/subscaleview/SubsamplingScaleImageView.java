// Stand-in for SubsamplingScaleImageView: shows an ImageSource fitted to the view.
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SubsamplingScaleImageView extends ImageView {
    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No zoom or pan here.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(ImageSource source) {
        setImageBitmap(source.bitmap);
    }
}
