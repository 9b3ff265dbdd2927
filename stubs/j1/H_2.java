// Stand-in for play-services-location zzdz (location client): the geofences and orientation listeners registered with it.
package j1;

import java.util.HashSet;
import java.util.Set;

public class H_2 {
    public final Set<String> a = new HashSet<>();
    public final Set<Object> b = new HashSet<>();

    public synchronized void E(V0.m_2 key, s1.k_2 source) { source.b(b.remove(key)); }

    public synchronized void G(N_2 request, s1.k_2 source) {
        a.removeAll(request.a);
        source.b(null);
    }
}
