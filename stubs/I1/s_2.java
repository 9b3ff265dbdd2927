// Stand-in for material NavigationMenuPresenter: the menu view, whose first child is the header layout.
package I1;

import android.content.Context;
import android.widget.LinearLayout;

public class s_2 {
    public int G;
    public boolean E = true;
    public final LinearLayout j, k;

    public s_2(Context context) {
        j = new LinearLayout(context);
        j.setOrientation(LinearLayout.VERTICAL);
        k = new LinearLayout(context);
        k.setOrientation(LinearLayout.VERTICAL);
        j.addView(k);
    }
}
