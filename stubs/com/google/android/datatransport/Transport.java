// Stand-in for datatransport Transport.
package com.google.android.datatransport;

public interface Transport {
    void send(Event event);
}
