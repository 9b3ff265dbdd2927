// Stand-in for se.warting SignaturePad: draws the strokes it is touched with; m tells whether it is empty.
package se.warting.signatureview.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import k4.b_2;

public class SignaturePad extends View {
    public boolean m = true;
    final Path path = new Path();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    b_2 listener;

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void setOnSignedListener(b_2 listener) { this.listener = listener; }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) path.moveTo(event.getX(), event.getY());
        else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            // Straight segments at a fixed width; the library draws smoothed curves whose width
            // varies with stroke speed.
            path.lineTo(event.getX(), event.getY());
            m = false;
            if (listener != null && event.getAction() == MotionEvent.ACTION_UP) listener.onSigned();
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) { canvas.drawPath(path, paint); }

    public void c() {
        path.reset();
        m = true;
        invalidate();
        if (listener != null) listener.onClear();
    }

    public Bitmap getSignatureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        return bitmap;
    }
}
