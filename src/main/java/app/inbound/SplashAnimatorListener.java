/*
 * Reveals the login form once the splash logo has finished moving to its login position; the other
 * animation events are ignored.
 */
package app.inbound;

import android.animation.Animator;
import android.view.View;

import com.melmemex.software.pepsico_vb.MainActivity;

public final class SplashAnimatorListener implements Animator.AnimatorListener {

    public final MainActivity activity;

    public SplashAnimatorListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Also runs if the animation is cancelled, since Android calls onAnimationEnd after a
        // cancel.
        activity.loginLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
