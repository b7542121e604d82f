/*
 * Holds one name and value pair and writes it as a JSON object; a null value leaves that key out.
 */
package app.basket.json;

import org.json.JSONException;
import org.json.JSONObject;

public class NameValueField {

    public String name;
    public String value;

    public NameValueField(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public JSONObject toJson () throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("name", name);
        obj.put("value", value);
        return obj;
    }
}
