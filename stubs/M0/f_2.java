// Stand-in for Remote Config's fetch Continuation: reuses a cached fetch younger than the interval (ms), else fetches.
package M0;

import X2.d_2;
import s1.b_2;
import s1.j_2;

public class f_2 implements b_2 {
    private final X2.g handler;
    private final long interval;

    public f_2(X2.g handler, long interval) {
        this.handler = handler;
        this.interval = interval;
    }

    @Override
    public j_2 a(j_2 cached) throws Exception {
        d_2 last = cached.l() ? (d_2) cached.d() : null;
        if (last != null && System.currentTimeMillis() - last.c.getTime() < interval) return cached;
        return handler.a();
    }
}
