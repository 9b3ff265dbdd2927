package helpers;

import android.util.Log;

/* Checks made before a fragment result is stored. */
public final class Checks {
    private Checks() {
    }

    // The result is stored either way; a listener registered for its key is only noted.
    public static void checkListener(Object listener) {
        // A null listener logs nothing.
        if (listener != null) Log.d("Checks", "result listener " + listener);
    }
}
