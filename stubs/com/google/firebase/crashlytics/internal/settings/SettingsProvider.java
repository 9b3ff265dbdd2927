// Stand-in for Crashlytics SettingsProvider: the maximum number of stored fatal reports.
package com.google.firebase.crashlytics.internal.settings;

public class SettingsProvider {
    public final int maxReports;

    public SettingsProvider(int maxReports) { this.maxReports = maxReports; }
}
