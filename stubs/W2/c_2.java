// Stand-in for FirebaseRemoteConfig: its fetched, activated and default config caches and its fetch handler.
package W2;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import X2.d_2;
import X2.e_2;

public class c_2 {
    public final Context a;
    public final String b;
    public final Executor c = Runnable::run;
    public final e_2 d, e, f;
    public final X2.g g;

    c_2(Context context, String namespace) {
        a = context;
        b = namespace;
        d = new e_2(context, namespace + "_fetch");
        e = new e_2(context, namespace + "_activate");
        f = new e_2(context, namespace + "_defaults");
        g = new X2.g(context, c, d);
    }

    public Map<String, String> h() {
        Map<String, String> all = new HashMap<>();
        for (e_2 cache : new e_2[]{f, e}) {
            d_2 container = (d_2) cache.b().getResult();
            if (container == null) continue;
            for (Iterator<String> keys = container.a.keys(); keys.hasNext(); ) {
                String key = keys.next();
                all.put(key, container.a.optString(key));
            }
        }
        return all;
    }
}
