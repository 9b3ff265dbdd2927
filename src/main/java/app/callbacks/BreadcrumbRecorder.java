package app.callbacks;

import android.os.Bundle;

import app.crashlog.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every other analytics event as a breadcrumb: "$A$:" followed by its name and params as JSON.
 */
public class BreadcrumbRecorder implements BundleEventListener {
    public final List<String> breadcrumbs = new ArrayList<>();

    @Override
    public void onEvent(String eventType, Bundle data) {
        try {
            JSONObject params = new JSONObject();
            for (String key : data.keySet()) {
                // Values go in as the Bundle holds them. If put throws, the whole event is
                // dropped.
                params.put(key, data.get(key));
            }
            // For example: $A$:{"name":"login","parameters":{"method":"pin"}}
            breadcrumbs.add("$A$:" + new JSONObject().put("name", eventType).put("parameters", params));
        } catch (JSONException e) {
            // A failing event is logged and never recorded in part, because add runs only after
            // every put succeeds.
            Logger.instance.warn("Unable to serialize analytics event " + eventType, e);
        }
    }
}
