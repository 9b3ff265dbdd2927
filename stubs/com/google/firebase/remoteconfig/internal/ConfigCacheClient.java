// Stand-in for Remote Config's ConfigCacheClient: a config container kept in memory and in a JSON file of the files dir.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    private final File file;
    private ConfigContainer container;
    private boolean loaded;

    public ConfigCacheClient(Context context, String name) { file = new File(context.getFilesDir(), name + ".json"); }

    /**
     * Reads on the calling thread and returns an already finished task; Remote Config reads on a
     * background executor.
     */
    public synchronized Task get() {
        try {
            if (!loaded && file.exists()) container = ConfigContainer.e(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            loaded = true;
            return Tasks.forResult(container);
        } catch (Exception x) {
            return Tasks.forException(x);
        }
    }

    public synchronized Task put(ConfigContainer value) {
        try {
            Files.write(file.toPath(), value.toString().getBytes(StandardCharsets.UTF_8));
            container = value;
            loaded = true;
            return Tasks.forResult(value);
        } catch (Exception x) {
            return Tasks.forException(x);
        }
    }
}
