// Stand-in for RemoteConfigComponent: one FirebaseRemoteConfig per namespace.
package W2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class m_2 {
    private final Context context;
    private final Map<String, c_2> instances = new HashMap<>();

    public m_2(Context context) { this.context = context; }

    public synchronized c_2 b(String namespace) {
        c_2 config = instances.get(namespace);
        if (config == null) instances.put(namespace, config = new c_2(context, namespace));
        return config;
    }
}
