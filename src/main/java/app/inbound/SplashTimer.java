/*
 * Waits two seconds on the splash screen, then either opens the order screen for a logged-in user
 * or turns the splash into the login screen. The login path hides the header and progress bar,
 * swaps the background and logo, and animates the logo into place, and SplashAnimatorListener
 * shows the form when that animation ends.
 */
package app.inbound;

import android.os.CountDownTimer;
import android.view.View;

import com.melmemex.software.pepsico_vb.MainActivity;
import com.melmemex.software.pepsico_vb.R;

import app.prefs.Preferences;
import app.resources.ColorLoader;
import app.resources.DrawableLoader;

public final class SplashTimer extends CountDownTimer {

    public final MainActivity activity;

    public SplashTimer(MainActivity activity) {
        // The interval equals the total, so onFinish is the only callback that does any work.
        super(2000L, 2000L);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        if (Preferences.getSharedPrefs(activity).getBoolean("isLoggedIn", false)) {
            activity.openOrderScreen();
        } else {
            activity.headerText.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.GONE);
            activity.contentLayout.setBackgroundColor(ColorLoader.getColor(activity, R.color.splash_bg));
            activity.logoImage.setImageDrawable(DrawableLoader.getDrawable(activity, R.drawable.login_logo));
            // Coordinates are absolute pixel positions, not offsets from where the logo started.
            activity.logoImage.animate().x(50.0F).y(100.0F).setDuration(3000L)
                    .setListener(new SplashAnimatorListener(activity));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
