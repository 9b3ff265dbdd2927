// Stand-in for datatransport Event: a payload with its priority.
package com.google.android.datatransport;

public class Event {
    public final Object payload;
    public final Priority priority;

    public Event(Object payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
