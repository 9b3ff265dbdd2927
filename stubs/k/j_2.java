// Stand-in for appcompat MenuBuilder.Callback.
package k;

import android.view.MenuItem;

public interface j_2 {
    boolean i(l_2 menu, MenuItem item);

    void r(l_2 menu);
}
