// Stand-in for RemoteConfigComponent: one FirebaseRemoteConfig per namespace.
package com.google.firebase.remoteconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigComponent {
    private final Context context;
    private final Map<String, FirebaseRemoteConfig> instances = new HashMap<>();

    public RemoteConfigComponent(Context context) { this.context = context; }

    public synchronized FirebaseRemoteConfig get(String namespace) {
        FirebaseRemoteConfig config = instances.get(namespace);
        if (config == null) instances.put(namespace, config = new FirebaseRemoteConfig(context, namespace));
        return config;
    }
}
