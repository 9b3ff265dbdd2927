/*
 * Told, with the mode's handle, when an action mode has finished.
 */
package app.dispatch2;

import actionmode.ActionModeHandle;

public interface AppCallback {
    void onSupportActionModeFinished(ActionModeHandle mode);
}
