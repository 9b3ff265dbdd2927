// Stand-in for the firebase AnalyticsConnector implementation: keeps each logged event with its origin.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsConnectorImpl implements AnalyticsConnector {
    public final List<Object[]> events = new ArrayList<>();

    @Override
    public synchronized void logEvent(String origin, String name, Bundle params) {
        // Keeps every event; the library drops events with disallowed origins or names.
        events.add(new Object[]{origin, name, new Bundle(params)});
    }
}
