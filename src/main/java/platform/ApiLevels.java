/*
 * Reports whether the device runs API level 26 or higher.
 */
package platform;

import android.os.Build;

public final class ApiLevels {
    public static boolean supportsInstantApps() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
