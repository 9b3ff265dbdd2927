// Stand-in for appcompat MenuBuilder: a menu whose item selections go to its callback.
package k;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class l_2 {
    public final Menu a;
    private final j_2 callback;

    public l_2(Context context, j_2 callback) {
        a = new PopupMenu(context, new View(context)).getMenu();
        this.callback = callback;
    }

    public boolean b(MenuItem item) { return callback.i(this, item); }
}
