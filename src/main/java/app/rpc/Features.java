/*
 * Defines one ApiFeature named CLIENT_TELEMETRY with value 1L, and a features array that lists
 * only it.
 */
package app.rpc;

import common.ApiFeature;

public abstract class Features {
    public static final ApiFeature clientTelemetryFeature = new ApiFeature("CLIENT_TELEMETRY", 1L);
    public static final ApiFeature[] features = {clientTelemetryFeature,};
}
