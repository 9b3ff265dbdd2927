/*
 * Plain mutable holder of the identifiers and versions used to build a settings request.
 */
package settings;

public class SettingsRequest {
    public String googleAppId, deviceModel, osBuildVersion, osDisplayVersion, buildVersion, displayVersion, instanceId;
    public int source;
    public Object installIdProvider;
}
