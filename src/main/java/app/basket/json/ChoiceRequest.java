/*
 * Describes one selected option to be sent as JSON, with a quantity and optional custom field
 * values. There are two serial forms: toJson writes the plain choice id, while toChainJson writes
 * the chain choice id. toChainJson also walks nested child choices recursively, so a whole option
 * tree becomes one nested object. Each constructor fills only the fields its form needs.
 */
package app.basket.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceRequest {
    public long choiceId;
    public long chainChoiceId;
    public int quantity;
    public ChoiceRequest[] choices;
    public CustomChoiceFieldJson[] customFields;

    /**
     * Leaves chainChoiceId at 0 and choices null, which suits toJson.
     */
    public ChoiceRequest(long choiceId, int quantity, CustomChoiceFieldJson[] customFields) {
        this.choiceId = choiceId;
        this.quantity = quantity;
        this.customFields = customFields;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("choiceid", this.choiceId);
        obj.put("quantity", this.quantity);
        // Every element must be non-null, since each one is asked for its own JSON.
        if (customFields != null) {
            JSONArray customFieldsArr = new JSONArray();
            for (int ii = 0; ii < customFields.length; ++ii) {
                customFieldsArr.put(ii, customFields[ii].toJson());
            }
            obj.put("customfields", customFieldsArr);
        }
        return obj;
    }

    public JSONObject toChainJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("chainchoiceid", this.chainChoiceId);
        obj.put("quantity", this.quantity);

        // A null or empty child array adds no choices key at all.
        if (choices != null && choices.length > 0) {
            JSONArray choicesArr = new JSONArray();

            for (int k = 0; k < choices.length; k++) {
                ChoiceRequest c = choices[k];
                if (c != null) {
                    JSONObject choiceObj = c.toChainJson();
                    // Each child goes at its own index k, so a skipped null child does not shift
                    // later children into earlier slots.
                    choicesArr.put(k, choiceObj);
                }
            }

            obj.put("choices", choicesArr);
        }

        if (customFields != null) {
            JSONArray customFieldsArr = new JSONArray();
            for (int ii = 0; ii < customFields.length; ++ii) {
                customFieldsArr.put(ii, customFields[ii].toJson());
            }
            obj.put("customfields", customFieldsArr);
        }
        return obj;
    }

    /**
     * Leaves customFields null, so toChainJson writes no customfields key for objects built this
     * way.
     */
    public ChoiceRequest(long choiceId, long chainChoiceId, int quantity, ChoiceRequest[] choices) {
        this.choiceId = choiceId;
        this.chainChoiceId = chainChoiceId;
        this.quantity = quantity;
        this.choices = choices;
    }
}
