/*
 * Animator listener that carries a kind number and an owner; when an animation ends it reads the
 * owner as a TaggedDispatcher whose secondary is a DelegateHost.
 */
package app.dispatch2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import viewcompat.InsetsDispatcher;

public class TaggedListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public TaggedListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Kind 2: the action-mode fade-out ended, so the mode view is hidden and insets re-applied.
        DelegateHost host = (DelegateHost) ((TaggedDispatcher) owner).secondary;
        host.actionModeView.setVisibility(View.GONE);
        // A mode shown in a popup is dismissed; otherwise, if the mode view sits inside another
        // view, that parent is asked to apply insets again.
        if (host.actionModePopup != null) {
            host.actionModePopup.dismiss();
        } else if (host.actionModeView.getParent() instanceof View) {
            InsetsDispatcher.requestApplyInsets((View) host.actionModeView.getParent());
        }
        // Clearing the listener and then the field detaches this callback and leaves fadeAnimation
        // null after each fade that finishes.
        host.fadeAnimation.setListener(null);
        host.fadeAnimation = null;
        // The sub-decor always gets a fresh insets pass, whichever branch ran above.
        InsetsDispatcher.requestApplyInsets(host.subDecor);
    }
}
