// Stands in for datatransport's TransportImpl.
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;

/**
 * Queues the raw payload, unencoded, unlike the library.
 */
public final class TransportImpl implements Transport {
    public final TransportContext transportContext;

    public TransportImpl(TransportContext transportContext) { this.transportContext = transportContext; }

    @Override
    public void send(Event event) { TransportRuntime.getInstance().uploader.schedule(transportContext.withPriority(event.priority), event.payload); }
}
