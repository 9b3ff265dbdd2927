// Stand-in for FirebaseRemoteConfigSettings and its Builder: fetch time-out and minimum fetch interval, in seconds.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public long fetchTimeoutInSeconds = 60;
    public long minimumFetchInterval = 43200;

    public FirebaseRemoteConfigSettings() {}

    public FirebaseRemoteConfigSettings(FirebaseRemoteConfigSettings builder) {
        fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        minimumFetchInterval = builder.minimumFetchInterval;
    }
}
