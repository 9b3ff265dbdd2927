// Stand-in for Remote Config's ConfigContainer and its Builder: configs, fetch time, A/B experiments and personalization as one JSON value.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {
    public final JSONObject configsJson;
    public final Date fetchTime;
    private final JSONObject containerJson = new JSONObject();

    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abt, JSONObject personalization) throws JSONException {
        configsJson = configs;
        this.fetchTime = fetchTime;
        // These JSON keys differ from Remote Config's own, such as configs_key and fetch_time_key.
        containerJson.put("configs", configs).put("fetch_time", fetchTime.getTime())
                .put("abt", abt).put("personalization", personalization);
    }

    public static Builder newBuilder() { return new Builder(); }

    static ConfigContainer e(String text) throws JSONException {
        JSONObject o = new JSONObject(text);
        return new ConfigContainer(o.getJSONObject("configs"), new Date(o.getLong("fetch_time")),
                o.getJSONArray("abt"), o.getJSONObject("personalization"));
    }

    @Override
    public String toString() { return containerJson.toString(); }

    /**
     * Holds public fields only, without the setters and build method of Remote Config's Builder.
     */
    public static class Builder {
        public JSONObject builderConfigsJson = new JSONObject();
        public Date builderFetchTime = new Date(0);
        public JSONArray builderAbtExperiments = new JSONArray();
        public JSONObject builderPersonalizationMetadata = new JSONObject();
    }
}
