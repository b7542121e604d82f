package app.basket.json;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One disclaimer as the restaurant API sends it: "code", "name", "disclaimer" and an optional
 * "images" object of URLs keyed by platform.
 */
public class DisclaimerJson {
    public String id;
    public String name;
    public String description;
    public Map<String, String> url = new HashMap<>();

    public DisclaimerJson(JSONObject json) throws JSONException {
        id = json.getString("code");
        name = json.getString("name");
        description = json.getString("disclaimer");
        JSONObject images = json.optJSONObject("images");
        if (images != null) {
            for (Iterator<String> keys = images.keys(); keys.hasNext(); ) {
                String key = keys.next();
                url.put(key, images.getString(key));
            }
        }
    }
}
