/*
 * Returns an install id that persists across launches in private shared preferences. The first
 * call generates a random UUID and stores it, and later calls read it back. The method is
 * synchronized, so concurrent first calls cannot create two different ids.
 */
package crashcommon;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class InstallIdProvider {
    public static class Ids {
        public final String installId;

        Ids(String installId) {
            this.installId = installId;
        }
    }

    private final SharedPreferences prefs;

    public InstallIdProvider(Context context) {
        prefs = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
    }

    public synchronized Ids getIds() {
        String id = prefs.getString("crashlytics.installation.id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // id, so the next getIds returns the same value.
            prefs.edit().putString("crashlytics.installation.id", id).apply();
        }
        return new Ids(id);
    }
}
