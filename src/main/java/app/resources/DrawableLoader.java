/*
 * Loads a drawable resource straight through Context.getDrawable, with no API level check.
 */
package app.resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
