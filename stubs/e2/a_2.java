// Stands in for Firebase's CustomThreadFactory (minified e2.a_2).
package e2;

import android.os.StrictMode;

public final class a_2 {
    public final int c;
    public final StrictMode.ThreadPolicy d;

    public a_2(int priority, StrictMode.ThreadPolicy policy) { c = priority; d = policy; }
}
