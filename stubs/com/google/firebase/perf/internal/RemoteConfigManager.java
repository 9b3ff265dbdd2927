// Stand-in for Firebase Performance's RemoteConfigManager: caches the remote-config values after a fetch.
package com.google.firebase.perf.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteConfigManager {
    private final W2.c_2 firebaseRemoteConfig;
    public final Map<String, String> allRcConfigMap = new ConcurrentHashMap<>();

    public RemoteConfigManager(W2.c_2 firebaseRemoteConfig) { this.firebaseRemoteConfig = firebaseRemoteConfig; }

    public static void _lambda$triggerFirebaseRemoteConfigFetchAndActivateOnSuccessfulFetch$0(RemoteConfigManager manager, Boolean activated) {
        manager.allRcConfigMap.putAll(manager.firebaseRemoteConfig.h());
    }
}
