// Stand-in for FirebaseApp: the default app of the running application, handing out its components.
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Application app;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Application app) {
        this.app = app;
        components.put(RemoteConfigComponent.class, new RemoteConfigComponent(app));
    }

    public static synchronized FirebaseApp getInstance() {
        Application app = ActivityThread.currentApplication();
        if (app == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        // Made on first use from the current Application, where the library throws until
        // FirebaseApp.initializeApp has run.
        if (instance == null || instance.app != app) instance = new FirebaseApp(app);
        return instance;
    }

    public Object get(Class<?> type) { return components.get(type); }
}
