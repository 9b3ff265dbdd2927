// Stands in for Crashlytics' ReportQueue.
package com.google.firebase.crashlytics.internal.send;

public final class ReportQueue {
    public final Object transport;

    public ReportQueue(Object transport) { this.transport = transport; }
}
