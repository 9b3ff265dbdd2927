// Stands in for datatransport's TransportRuntime (minified F0.t_2) and its Uploader.
package F0;

import java.util.*;

public final class t_2 {
    static final t_2 INSTANCE = new t_2();
    public final Uploader d = new Uploader();

    public static t_2 a() { return INSTANCE; }

    public static final class Uploader {
        final Map<j_2, List<Object>> store = new HashMap<>();
        public final Map<String, List<Object>> backends = new HashMap<>();

        synchronized void schedule(j_2 context, Object payload) { store.computeIfAbsent(context, k -> new ArrayList<>()).add(payload); }

        public synchronized void a(j_2 context, int attempt) {
            List<Object> events = store.remove(context);
            if (events != null) backends.computeIfAbsent(context.a(), k -> new ArrayList<>()).addAll(events);
        }
    }
}
