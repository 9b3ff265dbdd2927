// Stands in for androidx.concurrent's CallbackToFutureAdapter.Completer (minified V2.c_2).
package V2;

import s.h_2;

public final class c_2 {
    public Object k;

    public c_2(Object future) { k = future; }

    public void x(Throwable t) {
        if (h_2.o.d((h_2<?>) k, null, new h_2.Failure(t))) h_2.c((h_2<?>) k);
    }
}
