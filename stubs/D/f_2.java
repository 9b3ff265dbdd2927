// Stand-in for androidx.core.content.ContextCompat: checkSelfPermission as a(Context, String).
package D;

import android.content.Context;
import android.os.Process;

public final class f_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
