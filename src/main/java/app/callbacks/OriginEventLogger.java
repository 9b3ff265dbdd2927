package app.callbacks;

import android.os.Bundle;

import app.crashlog.Logger;

/**
 * Receives the events Crashlytics itself logged ("clx" origin) and writes them to the log.
 */
public class OriginEventLogger implements BundleEventListener {
    @Override
    public void onEvent(String eventType, Bundle data) {
        // Only logs; the event is neither kept nor forwarded.
        Logger.instance.debug("Crashlytics event " + eventType + " received with params " + data);
    }
}
