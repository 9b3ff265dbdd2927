// Stand-in for datatransport TransportFactory: its transports queue each event, encoded by their transformer, for upload.
package com.google.android.datatransport;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TransportFactory {
    public final List<String> queued = new ArrayList<>();

    public Transport getTransport(String name, Encoding encoding, A2.b_2 transformer) {
        return event -> {
            synchronized (queued) {
                queued.add(name + " " + encoding.name + " " + event.priority + " " + new String(transformer.a(event.payload), StandardCharsets.UTF_8));
            }
        };
    }
}
