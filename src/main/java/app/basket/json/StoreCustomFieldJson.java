/*
 * Reads one store custom field from JSON: id, label, required flag, a validation pattern and
 * qualification criteria, the last two kept as plain strings. All five keys are required; a
 * missing one makes the constructor rethrow JSONException unchecked, which also aborts the
 * enclosing StoreJson parse.
 */
package app.basket.json;

import drabelio.app.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreCustomFieldJson {
    public long id;
    public String label;
    public boolean required;
    public String validationRegex;
    public String qualificationCriteria;

    public StoreCustomFieldJson(JSONObject json) {
        try {
            id = JsonUtils.getLongField(json, "id");
            label = json.getString("label");
            required = json.getBoolean("required");
            validationRegex = json.getString("validationregex");
            qualificationCriteria = json.getString("qualificationcriteria");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
