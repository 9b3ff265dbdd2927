/*
 * Checks that Features.features holds exactly one entry, clientTelemetryFeature, named
 * CLIENT_TELEMETRY at version 1.
 */
package app.rpc;

import static org.junit.Assert.*;

import common.ApiFeature;
import org.junit.Test;

public class FeaturesTest {
    @Test
    public void listsClientTelemetryVersion1() {
        assertArrayEquals(new ApiFeature[] {Features.clientTelemetryFeature}, Features.features);
        assertEquals("CLIENT_TELEMETRY", Features.clientTelemetryFeature.name);
        assertEquals(1L, Features.clientTelemetryFeature.version);
    }
}
