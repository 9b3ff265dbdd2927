// Stand-in for Remote Config's activate Continuation: makes the fetched configs active when newer than the active ones.
package K0;

import W2.c_2;
import X2.d_2;
import s1.j_2;

public class b_2 implements s1.b_2 {
    private final c_2 config;
    private final j_2 fetched, activated;

    public b_2(c_2 config, j_2 fetched, j_2 activated, int kind) {
        this.config = config;
        this.fetched = fetched;
        this.activated = activated;
    }

    @Override
    public j_2 a(j_2 both) {
        d_2 next = fetched.l() ? (d_2) fetched.d() : null;
        d_2 active = activated.l() ? (d_2) activated.d() : null;
        if (next == null || (active != null && !next.c.after(active.c))) return a.a_2.n(false);
        j_2 put = config.e.d(next);
        return put.l() ? a.a_2.n(true) : put;
    }
}
