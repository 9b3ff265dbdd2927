// Stand-in for androidx ContentInfoCompat.Compat31Impl, wrapping a platform ContentInfo, and for CallbackToFutureAdapter.Completer, completing future k.
package V2;

import android.view.ContentInfo;
import s.h_2;

public class c_2 {
    public final ContentInfo a;
    public Object k;

    public c_2(ContentInfo info) { a = info; }

    public c_2(Object future) {
        a = null;
        k = future;
    }

    public void x(Throwable t) {
        if (h_2.o.d((h_2<?>) k, null, new h_2.Failure(t))) h_2.c((h_2<?>) k);
    }
}
