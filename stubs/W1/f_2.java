// Stand-in for FirebaseApp: the default app of the running application, handing out its components.
package W1;

import android.app.ActivityThread;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class f_2 {
    private static f_2 instance;
    private final Application app;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private f_2(Application app) {
        this.app = app;
        components.put(W2.m_2.class, new W2.m_2(app));
    }

    public static synchronized f_2 c() {
        Application app = ActivityThread.currentApplication();
        if (app == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        if (instance == null || instance.app != app) instance = new f_2(app);
        return instance;
    }

    public Object b(Class<?> type) { return components.get(type); }
}
