// Stand-in for androidx.cardview.widget.CardView: shadow bounds m, content padding l, padding applied through a().
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public final Rect l = new Rect();
    public final Rect m = new Rect();

    public CardView(Context context) {
        super(context);
    }

    public static void a(CardView card, int left, int top, int right, int bottom) {
        card.setPadding(left, top, right, bottom);
    }
}
