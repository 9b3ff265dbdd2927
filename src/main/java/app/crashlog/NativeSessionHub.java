/*
 * Holds a DeferredComponent and an AtomicReference that starts empty. forSession, isEnabled and
 * hasSession each read the reference once and pass the call to the object held there. While it is
 * empty they fall back to the shared no-op Logger, false and false. deferOpenSession logs
 * verbosely and hands an OpenSessionTask to the deferred component instead of opening anything
 * itself. The constructor registers a RefreshListener, built with code 12 and this hub, on the
 * same component.
 */
package app.crashlog;

import android.util.Log;

import deferred.DeferredComponent;

import java.util.concurrent.atomic.AtomicReference;

import listeners.RefreshListener;

import model.SessionData;

import tasks.OpenSessionTask;

import text.TextUtils2;

public final class NativeSessionHub {
    public static final Logger noOpLogger = new Logger();
    public final DeferredComponent deferredHandler;
    /**
     * Stays null until something outside this class sets it, so every query before that returns
     * its fallback.
     */
    public final AtomicReference delegate = new AtomicReference<>(null);

    public NativeSessionHub(final DeferredComponent deferredHandler) {
        this.deferredHandler = deferredHandler;

        deferredHandler.whenAvailable(new RefreshListener(12, this));
    }

    public final Logger forSession(final String sessionId) {
        NativeSessionHub nativeSessionHub = (NativeSessionHub) delegate.get();
        return nativeSessionHub == null ? noOpLogger : nativeSessionHub.forSession(sessionId);
    }

    public final boolean isEnabled() {
        NativeSessionHub nativeSessionHub = (NativeSessionHub) delegate.get();
        return nativeSessionHub != null && nativeSessionHub.isEnabled();
    }

    public final boolean hasSession(final String sessionId) {
        NativeSessionHub nativeSessionHub = (NativeSessionHub) delegate.get();
        return nativeSessionHub != null && nativeSessionHub.hasSession(sessionId);
    }

    public final void deferOpenSession(final String sessionId, final long timestamp, final SessionData sessionData) {
        String string = TextUtils2.concat("Deferring native open session: ", sessionId);
        // The verbose level is checked on the Crashlytics tag directly, so the message string is
        // built but only printed when level 2 logging is enabled.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", string, null);
        }

        OpenSessionTask task = new OpenSessionTask(sessionId, timestamp, sessionData);
        // The session id, timestamp and data travel inside the task; this method returns without
        // waiting for it to run.
        deferredHandler.whenAvailable(task);
    }
}
