// Stands in for Firebase Performance's Trace: a named timing with attributes.
package com.google.firebase.perf.metrics;

import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {
    public final String name;
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public long startNanos;
    public long durationNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    /**
     * Stores any key and value; Firebase Performance validates both and caps the number of
     * attributes.
     */
    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void stop() {
        durationNanos = System.nanoTime() - startNanos;
    }
}
