/*
 * Gives static access to the private "login" SharedPreferences, plus an instance method that
 * stores one string with an asynchronous apply.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/* The app's "login" preferences. */
public final class Preferences {
    public final int kind;

    public Preferences(int kind) {
        this.kind = kind;
    }

    public static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /**
     * Watch the parameter order: the value comes before the key.
     */
    public void saveString(Context context, String value, String key) {
        getSharedPrefs(context).edit().putString(key, value).apply();
    }
}
