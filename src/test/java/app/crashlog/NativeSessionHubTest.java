/*
 * Checks the crash logger's level gating under Robolectric's log shadow. Also checks how the
 * session hub queues work until its component arrives and then hands that work on.
 */
package app.crashlog;

import static org.junit.Assert.*;

import C2.a_2;
import android.util.Log;
import java.util.*;
import model.SessionData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import tasks.OpenSessionTask;

@RunWith(RobolectricTestRunner.class)
public class NativeSessionHubTest {
    @Test
    public void loggerLogsDebugOnlyWhenTheTagIsEnabled() {
        Logger.instance.debug("d1");
        // Warnings pass whatever the tag's level. The first debug line is dropped because the tag
        // is not yet loggable at DEBUG.
        Logger.instance.warn("w1", null);
        ShadowLog.setLoggable("FirebaseCrashlytics", Log.DEBUG);
        Logger.instance.debug("d2");
        List<String> seen = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseCrashlytics")) seen.add(item.msg);
        assertEquals(List.of("w1", "d2"), seen);
    }

    @Test
    public void hubDelegatesAndOpensDeferredSessionsOnceTheComponentArrives() {
        List<a_2> queued = new ArrayList<>(), componentQueue = new ArrayList<>();
        // Each hub hands its queued handlers to a list, so the test can replay them later.
        NativeSessionHub hub = new NativeSessionHub(queued::add);
        NativeSessionHub component = new NativeSessionHub(componentQueue::add);
        hub.deferOpenSession("s1", 5L, new SessionData());
        assertSame(NativeSessionHub.noOpLogger, hub.forSession("s1"));
        // With no component yet, the hub returns the no-op logger for the session and holds two
        // queued handlers.
        assertEquals(2, queued.size());

        // Running every handler with a provider of component makes it the delegate. The component
        // then holds two items, the second of which opens s1.
        for (a_2 handler : queued) handler.c(() -> component);
        assertSame(component, hub.delegate.get());
        assertEquals(2, componentQueue.size());
        assertEquals("s1", ((OpenSessionTask) componentQueue.get(1)).sessionId);
    }
}
