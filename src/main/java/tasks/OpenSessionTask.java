/*
 * Captures a session id, timestamp and session data. When handed a provider, it opens that session
 * through the deferred path of the hub the provider yields. The provider must yield a
 * NativeSessionHub, or the cast fails.
 */
package tasks;

import C2.a_2;
import com.google.firebase.inject.Provider;

import app.crashlog.NativeSessionHub;

import model.SessionData;

public final class OpenSessionTask implements a_2 {
    public final String sessionId;
    public final long timestamp;
    public final SessionData sessionData;

    public OpenSessionTask(String sessionId, long timestamp, SessionData sessionData) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.sessionData = sessionData;
    }

    @Override
    public void c(Provider provider) {
        ((NativeSessionHub) provider.get()).deferOpenSession(sessionId, timestamp, sessionData);
    }
}
