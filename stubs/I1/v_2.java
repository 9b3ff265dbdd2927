// Stand-in for material ScrimInsetsFrameLayout: keeps the window insets and draws its foreground over them.
package I1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.inbound.TaggedHolder;

public class v_2 extends FrameLayout {
    public Rect k;
    public Drawable j;

    public v_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnApplyWindowInsetsListener((view, insets) -> new TaggedHolder(6, this).g(view, P.z0_2.f(insets)).g());
    }

    /**
     * Always paints all four strips; the real layout can skip the top or bottom one.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (k == null || j == null) return;
        int w = getWidth(), h = getHeight();
        for (Rect r : new Rect[]{new Rect(0, 0, w, k.top), new Rect(0, h - k.bottom, w, h),
                new Rect(0, k.top, k.left, h - k.bottom), new Rect(w - k.right, k.top, w, h - k.bottom)}) {
            j.setBounds(r);
            j.draw(canvas);
        }
    }
}
