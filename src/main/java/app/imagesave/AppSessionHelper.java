package app.imagesave;

import android.content.Context;

import platform.ApiLevels;

public final class AppSessionHelper {
    public static boolean isInstantApp(Context context) {
        return ApiLevels.supportsInstantApps() && context.getPackageManager().isInstantApp();
    }
}
