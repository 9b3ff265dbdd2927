/*
 * Holds one window's action-mode state in public fields (view, popup, fade animation and app
 * callback), which TaggedListener reads and clears when the fade ends.
 */
package app.dispatch2;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import actionmode.ActionModeHandle;
import viewcompat.PropertyAnimator;

public class DelegateHost {
    public Window window;
    public ViewGroup subDecor;
    public ActionModeHandle actionMode;
    public View actionModeView;
    public PopupWindow actionModePopup;
    public Runnable showActionModePopup;
    public PropertyAnimator fadeAnimation;
    public AppCallback appCallback;
}
