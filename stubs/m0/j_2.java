// Stands in for androidx.profileinstaller's Handler.createAsync helper (minified m0.j_2).
package m0;

import android.os.Handler;
import android.os.Looper;

public final class j_2 {
    public static Handler a(Looper looper) { return Handler.createAsync(looper); }
}
