/*
 * Asks the platform to dispatch window insets to the given view again.
 */
package viewcompat;

import android.view.View;

public class InsetsDispatcher {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
