// Stand-in for FirebaseRemoteConfig: its fetched, activated and default config caches and its fetch handler.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    public final Context context;
    public final String namespace;
    /**
     * Runs work on the calling thread; Remote Config's instance uses a background executor.
     */
    public final Executor executor = Runnable::run;
    public final ConfigCacheClient fetchedConfigsCache, activatedConfigsCache, defaultConfigsCache;
    public final ConfigFetchHandler fetchHandler;

    FirebaseRemoteConfig(Context context, String namespace) {
        this.context = context;
        this.namespace = namespace;
        fetchedConfigsCache = new ConfigCacheClient(context, namespace + "_fetch");
        activatedConfigsCache = new ConfigCacheClient(context, namespace + "_activate");
        defaultConfigsCache = new ConfigCacheClient(context, namespace + "_defaults");
        fetchHandler = new ConfigFetchHandler(context, executor, fetchedConfigsCache);
    }

    /**
     * Gives plain strings, with activated values over defaults; Remote Config's getAll gives
     * FirebaseRemoteConfigValue objects.
     */
    public Map<String, String> getAll() {
        Map<String, String> all = new HashMap<>();
        for (ConfigCacheClient cache : new ConfigCacheClient[]{defaultConfigsCache, activatedConfigsCache}) {
            ConfigContainer container = (ConfigContainer) cache.get().getResult();
            if (container == null) continue;
            for (Iterator<String> keys = container.configsJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                all.put(key, container.configsJson.optString(key));
            }
        }
        return all;
    }
}
