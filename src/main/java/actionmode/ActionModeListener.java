/*
 * Four callbacks over an action mode's life: creation receives an ActionMenu, preparation a
 * platform Menu, clicks the chosen MenuItem, and destruction only the mode.
 */
package actionmode;

import android.view.Menu;
import android.view.MenuItem;

import menus.ActionMenu;

public interface ActionModeListener {
    boolean onCreateActionMode(ActionModeHandle mode, ActionMenu menu);

    boolean onPrepareActionMode(ActionModeHandle mode, Menu menu);

    boolean onActionItemClicked(ActionModeHandle mode, MenuItem item);

    void onDestroyActionMode(ActionModeHandle mode);
}
