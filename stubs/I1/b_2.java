// Stand-in for material CollapsingTextHelper: the text paint's typeface and the text width measured with it.
package I1;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;

public class b_2 {
    private final View view;
    public final TextPaint a = new TextPaint();
    public CharSequence c = "";
    public float d;

    public b_2(View view) { this.view = view; }

    public boolean n(Typeface typeface) {
        if (a.getTypeface() == typeface) return false;
        a.setTypeface(typeface);
        return true;
    }

    public void j(boolean force) {
        d = a.measureText(c, 0, c.length());
        view.invalidate();
    }
}
