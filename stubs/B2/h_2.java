// Stand-in for Remote Config's ConfigContainer.Builder, holding the container's parts with their defaults.
package B2;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class h_2 {
    public Object j = new JSONObject();
    public Object k = new Date(0);
    public Object l = new JSONArray();
    public Object m = new JSONObject();
}
