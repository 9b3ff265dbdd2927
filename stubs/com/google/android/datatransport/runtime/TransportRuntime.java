// Stands in for datatransport's TransportRuntime and its Uploader.
package com.google.android.datatransport.runtime;

import java.util.*;

public final class TransportRuntime {
    static final TransportRuntime INSTANCE = new TransportRuntime();
    public final Uploader uploader = new Uploader();

    public static TransportRuntime getInstance() { return INSTANCE; }

    public static final class Uploader {
        final Map<TransportContext, List<Object>> store = new HashMap<>();
        public final Map<String, List<Object>> backends = new HashMap<>();

        synchronized void schedule(TransportContext context, Object payload) { store.computeIfAbsent(context, k -> new ArrayList<>()).add(payload); }

        /**
         * Moves stored events to an in-memory list instead of uploading them; attempt is ignored.
         */
        public synchronized void logAndUpdateState(TransportContext context, int attempt) {
            List<Object> events = store.remove(context);
            if (events != null) backends.computeIfAbsent(context.backendName(), k -> new ArrayList<>()).addAll(events);
        }
    }
}
