// Stand-in for Remote Config's ConfigFetchHandler: fetches from the backend into the fetched-config cache.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.android.gms.tasks.Task;

public class ConfigFetchHandler {
    private final Context context;
    public final Executor executor;
    public final ConfigCacheClient fetchedConfigsCache;

    public ConfigFetchHandler(Context context, Executor executor, ConfigCacheClient fetched) {
        this.context = context;
        this.executor = executor;
        fetchedConfigsCache = fetched;
    }

    /**
     * Skips the minimum fetch interval and throttling checks that Remote Config's fetch applies.
     */
    public Task fetch() throws Exception {
        NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) throw new IOException("The client is offline");
        return fetchedConfigsCache.put(new ConfigContainer(X2.l_2.a(), new Date(), new JSONArray(), new JSONObject()));
    }
}
