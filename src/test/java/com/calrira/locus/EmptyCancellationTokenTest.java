/*
 * Checks that EmptyCancellationToken returns itself when a listener is registered, never reports
 * cancellation, and rejects a null listener with NullPointerException.
 */
package com.calrira.locus;

import static org.junit.Assert.*;

import org.junit.Test;

public class EmptyCancellationTokenTest {
    @Test
    public void isNeverCancelledAndNeedsAListener() {
        EmptyCancellationToken token = new EmptyCancellationToken();
        assertSame(token, token.onCanceledRequested(() -> {}));
        assertFalse(token.isCancellationRequested());
        assertThrows(NullPointerException.class, () -> token.onCanceledRequested(null));
    }
}
