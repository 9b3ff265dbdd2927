// Stand-in for appcompat ActionBarDrawerToggle.Delegate.
package f;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface b_2 {
    void b(int contentDescRes);

    void d(Drawable indicator, int contentDescRes);

    Context f();

    boolean l();

    Drawable s();
}
