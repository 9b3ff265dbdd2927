/*
 * Reads a color resource through Context.getColor on API 23 and later, and through Resources below
 * that.
 */
package app.resources;

import android.content.Context;
import android.os.Build;

public final class ColorLoader {
    private ColorLoader() {
    }

    public static int getColor(Context context, int id) {
        return Build.VERSION.SDK_INT >= 23 ? context.getColor(id) : context.getResources().getColor(id);
    }
}
