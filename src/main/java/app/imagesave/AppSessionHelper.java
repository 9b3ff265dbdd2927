/*
 * Session helpers: an instant-app check that asks PackageManager only when ApiLevels allows it,
 * and a login time stored in wall-clock milliseconds in the "login" preferences with an
 * asynchronous apply.
 */
package app.imagesave;

import android.content.Context;

import app.prefs.Preferences;
import platform.ApiLevels;

public final class AppSessionHelper {
    public static boolean isInstantApp(Context context) {
        return ApiLevels.supportsInstantApps() && context.getPackageManager().isInstantApp();
    }

    public static void onLoginSaved(Context context) {
        Preferences.getSharedPrefs(context).edit().putLong("loginTime", System.currentTimeMillis()).apply();
    }
}
