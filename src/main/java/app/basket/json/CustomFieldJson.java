/*
 * Carries one basket custom field either way between JSON and the SDK's BasketCustomField. One
 * constructor reads the six keys from JSON and another takes them as arguments. toJson writes them
 * back under the same keys, and toBasketCustomField copies them into the model. Parsing requires
 * every key, while toJson drops any null string field because put removes a key given null.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField;

import drabelio.app.JsonUtils;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class CustomFieldJson {

    public long customFieldId;
    public boolean isRequired;
    public String label;
    public String scope;
    public String validationRegex;
    public String value;

    public CustomFieldJson(long customFieldId, boolean isRequired, String label, String scope, String validationRegex, String value) {
        this.customFieldId = customFieldId;
        this.isRequired = isRequired;
        this.label = label;
        this.scope = scope;
        this.validationRegex = validationRegex;
        this.value = value;
    }

    public BasketCustomField toBasketCustomField() {
        return new BasketCustomField(customFieldId, isRequired, label, scope, validationRegex, value);
    }

    /**
     * rethrow lets the checked JSONException declared by put escape without a throws clause on
     * toJson.
     */
    public JSONObject toJson() {
        try {
            final JSONObject jo = new JSONObject();

            jo.put("id", customFieldId);
            jo.put("isrequired", isRequired);
            jo.put("label", label);
            jo.put("scope", scope);
            jo.put("validationregex", validationRegex);
            jo.put("value", value);

            return jo;
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    public CustomFieldJson(JSONObject jsonData) {
        try {
            // Reads the same keys that toJson writes, so a toJson result parses back here as long
            // as no string field was null.
            customFieldId = JsonUtils.getLongField(jsonData, "id");
            isRequired = jsonData.getBoolean("isrequired");
            label = jsonData.getString("label");
            scope = jsonData.getString("scope");
            validationRegex = jsonData.getString("validationregex");
            value = jsonData.getString("value");
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
