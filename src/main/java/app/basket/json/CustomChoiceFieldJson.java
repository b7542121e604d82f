/*
 * Carries a custom choice field's id and value in both directions: built from app values or from
 * parsed JSON, then turned into an SDK CustomChoiceField or written back to JSON under the same
 * "fieldid" and "value" keys the parsing constructor reads.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.CustomChoiceField;

import drabelio.app.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomChoiceFieldJson {
    public long fieldId;
    public String value;

    public CustomChoiceFieldJson(long id, String v) {
        fieldId = id;
        value = v;
    }

    public CustomChoiceField toCustomChoiceField() {
        return new CustomChoiceField(fieldId, value);
    }

    /**
     * org.json's put removes the key when the value is null, so a null value produces JSON that
     * the parsing constructor would reject.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("fieldid", fieldId);
        json.put("value", value);
        return json;
    }

    /**
     * "fieldid" and "value" are required. A missing key throws JSONException, which is rethrown
     * unchecked.
     */
    public CustomChoiceFieldJson(JSONObject json) {
        try {
            fieldId = JsonUtils.getLongField(json, "fieldid");
            value = json.getString("value");
        } catch (JSONException jsonex) {
            throw sneakyThrow(jsonex);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
