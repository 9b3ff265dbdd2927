// Stands in for firebase-components' LazySet (minified d2.m_2).
package d2;

import C2.b_2;
import java.util.*;

public final class m_2 implements b_2 {
    public Set a;
    public Set b;

    public m_2(Collection<b_2> providers) { a = new HashSet<>(providers); }

    @Override
    public synchronized Object get() {
        if (b == null) {
            b = new HashSet<>();
            for (Object p : a) b.add(((b_2) p).get());
            a = null;
        }
        return Collections.unmodifiableSet(b);
    }
}
