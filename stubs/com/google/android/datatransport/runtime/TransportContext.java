// Stands in for datatransport's TransportContext.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

public record TransportContext(String backendName, Priority priority) {
    public TransportContext withPriority(Priority priority) { return new TransportContext(backendName, priority); }
}
