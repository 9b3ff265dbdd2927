// Stand-in for appcompat ActionBarDrawerToggle's framework ActionBar helpers.
package f;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class d_2 {
    public static void a(ActionBar actionBar, int contentDescRes) { actionBar.setHomeActionContentDescription(contentDescRes); }

    public static void b(ActionBar actionBar, Drawable indicator) { actionBar.setHomeAsUpIndicator(indicator); }
}
