/*
 * Passes the intent and the options bundle straight to Context.startActivity, with no version
 * check and no flag added.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/* ContextCompat.startActivity. */
public final class ActivityLauncher {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }
}
