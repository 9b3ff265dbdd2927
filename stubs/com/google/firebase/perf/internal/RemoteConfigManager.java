// Stand-in for Firebase Performance's RemoteConfigManager: caches the remote-config values after a fetch.
package com.google.firebase.perf.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteConfigManager {
    private final FirebaseRemoteConfig firebaseRemoteConfig;
    public final Map<String, String> allRcConfigMap = new ConcurrentHashMap<>();

    public RemoteConfigManager(FirebaseRemoteConfig firebaseRemoteConfig) { this.firebaseRemoteConfig = firebaseRemoteConfig; }

    public static void _lambda$triggerFirebaseRemoteConfigFetchAndActivateOnSuccessfulFetch$0(RemoteConfigManager manager, Boolean activated) {
        // Keys absent from the new values stay in the map here; Firebase Performance's sync also
        // removes them.
        manager.allRcConfigMap.putAll(manager.firebaseRemoteConfig.getAll());
    }
}
