// Stand-in for Remote Config's ConfigContainer: configs, fetch time, A/B experiments and personalization as one JSON value.
package X2;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class d_2 {
    public final JSONObject a;
    public final Date c;
    private final JSONObject json = new JSONObject();

    public d_2(JSONObject configs, Date fetchTime, JSONArray abt, JSONObject personalization) throws JSONException {
        a = configs;
        c = fetchTime;
        json.put("configs", configs).put("fetch_time", fetchTime.getTime())
                .put("abt", abt).put("personalization", personalization);
    }

    public static B2.h_2 b() { return new B2.h_2(); }

    static d_2 e(String text) throws JSONException {
        JSONObject o = new JSONObject(text);
        return new d_2(o.getJSONObject("configs"), new Date(o.getLong("fetch_time")),
                o.getJSONArray("abt"), o.getJSONObject("personalization"));
    }

    @Override
    public String toString() { return json.toString(); }
}
