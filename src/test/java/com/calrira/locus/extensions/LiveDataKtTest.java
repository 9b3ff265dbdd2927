/*
 * Tests LiveDataKt's observe helpers against a test LiveData and Lifecycle; every delivered value
 * lands in got, so each test compares exactly what observers received.
 */
package com.calrira.locus.extensions;

import static org.junit.Assert.*;

import androidx.lifecycle.*;
import java.util.*;
import org.junit.Test;

public class LiveDataKtTest {
    final LiveData<String> data = new LiveData<>();
    final List<Object> got = new ArrayList<>();

    @Test
    public void observeOnceTakesTheFirstNonNullValue() {
        LiveDataKt.observeOnce(data, got::add);
        // The null is skipped, so observeOnce takes "a" and then detaches before "b" arrives.
        data.setValue(null);
        data.setValue("a");
        data.setValue("b");
        assertEquals(List.of("a"), got);
        assertThrows(NullPointerException.class, () -> LiveDataKt.observeOnce(data, null));
    }

    @Test
    public void ownedObserversGetValuesOnlyWhileStarted() {
        Lifecycle lifecycle = new Lifecycle();
        data.setValue("a");
        // The owner is not yet started, so the stored "a" waits for STARTED; once the owner is
        // DESTROYED, "c" is held back.
        LiveDataKt.watch(data, () -> lifecycle, got::add);
        assertTrue(got.isEmpty());
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        data.setValue("b");
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        data.setValue("c");
        assertEquals(List.of("a", "b"), got);

        Lifecycle resumed = new Lifecycle();
        resumed.setCurrentState(Lifecycle.State.RESUMED);
        List<Object> once = new ArrayList<>();
        // An owner that is already RESUMED gets the current "c" at once and nothing after it.
        LiveDataKt.observeOnce(data, () -> resumed, once::add);
        data.setValue("d");
        assertEquals(List.of("c"), once);
    }
}
