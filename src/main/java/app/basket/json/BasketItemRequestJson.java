/*
 * Builds the request body for adding one item to a basket, either by product id through toJson or
 * by chain product id through toChainJson. Selected choices are serialized as a nested array by
 * the matching ChoiceRequest method. Three constructors fill the fields: two take ChoiceRequest
 * arrays directly, and one converts a raw list of BasketChoice models, including each choice's
 * custom fields, into ChoiceRequest and CustomChoiceFieldJson objects. Fields left unset keep Java
 * defaults, and null strings are dropped from the output because org.json's put removes a key
 * given null.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.BasketChoice;
import com.seltatix.DrabeLioCoreSDK.Models.CustomChoiceField;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class BasketItemRequestJson {

    public long productId;
    public long chainProductId;
    public int quantity;
    public String options;
    public String specialInstructions;
    public String recipient;
    public String customData;
    public String source;
    public boolean isUpsell;
    public ChoiceRequest[] choices;

    /**
     * Product-id request: chainProductId stays 0 and customData stays null unless the public field
     * is assigned afterwards.
     */
    public BasketItemRequestJson(long productId, int quantity, String options, String specialInstructions, String recipientName, String source, boolean isUpsell, ChoiceRequest[] choices) {
        this.productId = productId;
        this.quantity = quantity;
        this.options = options;
        this.specialInstructions = specialInstructions;
        this.recipient = recipientName;
        this.choices = choices;
        this.source = source;
        this.isUpsell = isUpsell;
    }

    /**
     * Chain request: options and customData are not set here, so toChainJson leaves them out
     * unless they are assigned afterwards.
     */
    public BasketItemRequestJson(long productId, long chainProductId, int quantity, String specialInstructions, String recipientName, String source, boolean isUpsell, ChoiceRequest[] choices) {
        this.productId = productId;
        this.chainProductId = chainProductId;
        this.quantity = quantity;
        this.specialInstructions = specialInstructions;
        this.recipient = recipientName;
        this.choices = choices;
        this.source = source;
        this.isUpsell = isUpsell;
    }

    public JSONObject toJson() throws JSONException {
        final JSONObject jo = new JSONObject();

        jo.put("productid", productId);
        jo.put("quantity", quantity);
        jo.put("options", options);
        jo.put("specialinstructions", specialInstructions);
        jo.put("recipient", recipient);
        jo.put("customdata", customData);

        // source is only written when present, and isupsell only when true, so a false flag
        // produces no key at all.
        if(source != null){
            jo.put("source", source);
        }

        if(isUpsell) {jo.put("isupsell", isUpsell);}
        if (choices != null && choices.length > 0) {
            final JSONArray ja = new JSONArray();
            // Choices are written at their array index, so the JSON order matches the array; an
            // empty array leaves out the choices key entirely.
            for (int i = 0; i < choices.length; i++) ja.put(i, choices[i].toJson());

            jo.put("choices", ja);
        }

        return jo;
    }

    public JSONObject toChainJson() throws JSONException {
        final JSONObject jo = new JSONObject();

        jo.put("chainproductid", chainProductId);
        jo.put("quantity", quantity);
        jo.put("options", options);
        jo.put("specialinstructions", specialInstructions);
        jo.put("recipient", recipient);
        jo.put("customdata", customData);

        if(source != null){
            jo.put("source", source);
        }

        if(isUpsell) {jo.put("isupsell", isUpsell);}
        if (choices != null && choices.length > 0) {
            final JSONArray ja = new JSONArray();
            // Same layout as toJson, but each choice is written in its chain form.
            for (int i = 0; i < choices.length; i++) ja.put(i, choices[i].toChainJson());

            jo.put("choices", ja);
        }

        return jo;
    }

    public BasketItemRequestJson(long productId, int quantity, String options, String specialInstructions, String recipientName, List choices) {
        this.productId = productId;
        this.quantity = quantity;
        this.options = options;
        this.specialInstructions = specialInstructions;
        this.recipient = recipientName;
        // choices must be non-null and hold only BasketChoice objects, or the size call or the
        // cast below throws. Example: two choices, the first with one custom field, yield a
        // two-element ChoiceRequest array whose first entry carries a one-element field array.
        this.choices = new ChoiceRequest[choices.size()];
        for(int i =0;i < choices.size();i++){
            BasketChoice iBC =(BasketChoice) choices.get(i);
            CustomChoiceFieldJson[] fieldsJson = new CustomChoiceFieldJson[iBC.customFields.size()];
            for(int j=0;j< iBC.customFields.size();j++){
                CustomChoiceField iFld = iBC.customFields.get(j);
                fieldsJson[j] = new CustomChoiceFieldJson(iFld.fieldId,iFld.value);
            }
            this.choices[i] =  new ChoiceRequest(iBC.optionId,iBC.quantity,fieldsJson);
        }
    }
}
