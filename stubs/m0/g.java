// Stands in for androidx.profileinstaller's writeInBackground runnable (minified m0.g).
package m0;

import android.content.Context;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class g implements Runnable {
    public static final ExecutorService e = Executors.newSingleThreadExecutor();
    final Context a;

    /**
     * Ignores kind; androidx.profileinstaller's background work also installs the ART profile, not
     * only this marker file.
     */
    public g(Context context, int kind) { a = context; }

    @Override
    public void run() {
        e.execute(() -> {
            File f = new File(a.getFilesDir(), "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
                out.writeLong(a.getPackageManager().getPackageInfo(a.getPackageName(), 0).lastUpdateTime);
            } catch (Exception ignored) {
            }
        });
    }
}
