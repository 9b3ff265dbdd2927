package app.imagesave;

import android.content.Context;

import app.prefs.Preferences;

public final class AppSessionHelper {
    private AppSessionHelper() {
    }

    public static void onLoginSaved(Context context) {
        Preferences.getSharedPrefs(context).edit().putLong("loginTime", System.currentTimeMillis()).apply();
    }
}
