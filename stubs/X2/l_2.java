// Stand-in for the Remote Config backend: answers a fetch with the parameter values published to it.
package X2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class l_2 {
    public static final Map<String, String> b = new ConcurrentHashMap<>();

    public static JSONObject a() { return new JSONObject(b); }
}
