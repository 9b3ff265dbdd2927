/*
 * Wraps a view and forwards alpha, listener and cancel to the view's own ViewPropertyAnimator,
 * returning itself for chaining.
 */
package viewcompat;

import android.animation.Animator;
import android.view.View;

public class PropertyAnimator {
    private final View view;

    public PropertyAnimator(View view) {
        this.view = view;
    }

    public PropertyAnimator alpha(float value) {
        // View.animate returns the same animator on each call, so settings made through separate
        // calls accumulate.
        view.animate().alpha(value);
        return this;
    }

    public PropertyAnimator setListener(Animator.AnimatorListener listener) {
        view.animate().setListener(listener);
        return this;
    }

    public void cancel() {
        view.animate().cancel();
    }
}
