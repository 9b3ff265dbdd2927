/*
 * Checks that one run of l1.j raises the value read from m1_2.i by exactly one.
 */
package com.google.android.gms.internal.measurement;

import static org.junit.Assert.*;

import org.junit.Test;

public class l1Test {
    @Test
    public void runBumpsTheFlagVersion() {
        int before = m1_2.i.get();
        l1.j.run();
        assertEquals(before + 1, m1_2.i.get());
    }
}
