/*
 * Creates a new performance trace named api_call; also holds a mutable static id.
 */
package tracing;

import com.google.firebase.perf.metrics.Trace;

public final class PerfTracer {
    public static int id;

    public Trace createTrace() {
        return new Trace("api_call");
    }
}
