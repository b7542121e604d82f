/*
 * Reads a custom field definition's id, required flag, label and length limit from JSON; all four
 * keys are required, so a missing one throws the checked JSONException.
 */
package app.basket.json;

import drabelio.app.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomFieldDefinitionJson {
    public long id;
    public boolean required;
    public String label;
    public int maxLength;

    public CustomFieldDefinitionJson(JSONObject json) throws JSONException {
        id = JsonUtils.getLongField(json, "id");
        required = json.getBoolean("isrequired");
        label = json.getString("label");
        maxLength = json.getInt("maxlength");
    }
}
