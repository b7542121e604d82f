/*
 * Parses one basket choice from a JSON object into public fields and converts it into the SDK
 * BasketChoice model. The constructor reads name, metric, indent, quantity and cost with org.json
 * getters, which throw JSONException when a key is absent, and reads the two ids through
 * JsonUtils.getLongField. It builds the custom field array only when "customfields" is present and
 * not JSON null. toBasketChoice then copies the scalars and maps each CustomChoiceFieldJson into a
 * list, and any parse failure leaves the constructor as the original exception through rethrow.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.BasketChoice;
import com.seltatix.DrabeLioCoreSDK.Models.CustomChoiceField;

import java.util.ArrayList;

import drabelio.app.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/** This is a response json for the basket choice */
public class BasketChoiceDto {
    public long basketChoiceId;
    public long optionId;
    public String name;
    public int metric;
    public int indent;
    public int quantity;
    public double cost;
    /**
     * Stays null when the JSON has no "customfields" key or holds JSON null there; toBasketChoice
     * turns that case into an empty list rather than null.
     */
    public CustomChoiceFieldJson[] customFields;

    public BasketChoiceDto(JSONObject basketChoiceJson) {
        try {
            this.basketChoiceId = JsonUtils.getLongField(basketChoiceJson, "id");
            this.optionId = JsonUtils.getLongField(basketChoiceJson, "optionid");
            this.name = basketChoiceJson.getString("name");
            this.metric = basketChoiceJson.getInt("metric");
            this.indent = basketChoiceJson.getInt("indent");
            this.quantity = basketChoiceJson.getInt("quantity");
            this.cost = basketChoiceJson.getDouble("cost");

            // isNull is true both for a missing key and for an explicit JSON null, so either case
            // skips the array.
            if (!basketChoiceJson.isNull("customfields")) {
                JSONArray customFieldsArray = basketChoiceJson.getJSONArray("customfields");
                this.customFields = new CustomChoiceFieldJson[customFieldsArray.length()];
                for (int ii = 0; ii < customFieldsArray.length(); ii++)
                    this.customFields[ii] = new CustomChoiceFieldJson(customFieldsArray.getJSONObject(ii));
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public BasketChoice toBasketChoice() {
        BasketChoice result = new BasketChoice();
        result.basketChoiceId = this.basketChoiceId;
        result.optionId = this.optionId;
        result.name = this.name;
        result.metric = this.metric;
        result.indent = this.indent;
        result.quantity = this.quantity;
        result.cost = this.cost;


        ArrayList<CustomChoiceField> customFieldsList = new ArrayList<>();
        if (this.customFields != null) {
            // Observable.from over an array with no scheduler emits on the calling thread, so
            // customFieldsList is complete before it is assigned below.
            rx.Observable.from(this.customFields)
                    .map(CustomChoiceFieldJson::toCustomChoiceField)
                    .subscribe(customFieldsList::add);
        }

        result.customFields = customFieldsList;

        return result;
    }

    // Lets a checked exception pass through a constructor that doesn't declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
