// Stands in for datatransport's TransportImpl (minified F0.s_2).
package F0;

import C0.a_2;
import C0.e_2;

public final class s_2 implements e_2 {
    public final j_2 j;

    public s_2(j_2 j) { this.j = j; }

    @Override
    public void b(a_2 event) { t_2.a().d.schedule(j.b(event.b), event.a); }
}
