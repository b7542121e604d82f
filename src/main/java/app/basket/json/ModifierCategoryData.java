/*
 * Parses one modifier category from JSON and converts it into the SDK's ProductModifierCategory.
 * The constructor reads selection limits, quantity rules and texts. It then builds nested option,
 * metadata and availability objects from their own JSON. toProductModifierCategory copies the
 * scalar fields and converts each nested object through that object's own converter. Numeric
 * limits fall back to 0 when absent or unreadable. The id, description, parent choice id,
 * explanation text and the quantity support flag must be present, or the constructor throws.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;
import rx.Observable;
import drabelio.app.JsonUtils;

public class ModifierCategoryData {

    public long categoryId;
    public String description;
    public boolean mandatory;
    public String parentChoiceId;
    public int minSelects;
    public int maxSelects;
    public int minAggregateQuantity;
    public int maxAggregateQuantity;
    public int minChoiceQuantity;
    public int maxChoiceQuantity;
    public boolean supportsChoiceQuantities;
    public int choiceQuantityIncrement;
    public String explanationText;
    public boolean hideChoiceCost;
    public ProductModifierJson[] options;
    public List<MetaDataJson> metaData;
    public AvailabilityJson availability;

    @SuppressWarnings("unchecked")
    public ModifierCategoryData(JSONObject cat) throws JSONException {

        categoryId = JsonUtils.getLongField(cat, "id");

        description = cat.getString("description");

        // "mandatory" may come as a number or as a boolean
        Object obj = cat.get("mandatory");
        // An Integer gives true when non-zero, so 1 is true and 0 is false. Any other type leaves
        // mandatory false. A missing key throws from get.
        if (obj instanceof Integer) {
            mandatory = ((Integer) obj) != 0;
        } else if (obj instanceof Boolean) {
            mandatory = (Boolean) obj;
        }

        parentChoiceId = cat.getString("parentchoiceid");
        // A missing limit gives 0 instead of an error, so an absent limit cannot be told apart
        // from an explicit 0.
        minSelects = readIntOrZero(cat, "minselects");
        maxSelects = readIntOrZero(cat, "maxselects");

        minAggregateQuantity = readIntOrZero(cat, "minaggregatequantity");
        maxAggregateQuantity = readIntOrZero(cat, "maxaggregatequantity");
        minChoiceQuantity = readIntOrZero(cat, "minchoicequantity");
        maxChoiceQuantity = readIntOrZero(cat, "maxchoicequantity");
        // Unlike the numeric limits, this flag is required and throws when absent.
        supportsChoiceQuantities = cat.getBoolean("supportschoicequantities");
        choiceQuantityIncrement = readIntOrZero(cat, "choicequantityincrement");
        explanationText = cat.getString("explanationtext");

        // Stays false when the key is absent or null.
        if (!cat.isNull("hidechoicecost"))
            hideChoiceCost = cat.getBoolean("hidechoicecost");

        // With no options key, options stays null, and toProductModifierCategory then gives an
        // empty modifier list.
        if (!cat.isNull("options")) {
            JSONArray options = cat.getJSONArray("options");
            this.options = new ProductModifierJson[options.length()];
            for (int ii = 0; ii < options.length(); ++ii) {
                this.options[ii] = new ProductModifierJson(options.getJSONObject(ii));
            }
        }

        // Always created, so after construction metaData is never null, though it may be empty.
        metaData = new ArrayList<>();
        if (!cat.isNull("metadata")) {
            JSONArray metaData = cat.getJSONArray("metadata");
            for (int ii = 0; ii < metaData.length(); ++ii) {
                JSONObject attrObj = metaData.getJSONObject(ii);
                MetaDataJson p = new MetaDataJson(attrObj);
                this.metaData.add(p);
            }
        }

        if (!cat.isNull("availability")) {
            this.availability = new AvailabilityJson(cat.getJSONObject("availability"));
        }
    }

    /**
     * Catches any exception from getInt, so a missing, null or non-numeric value yields 0 instead
     * of failing the whole parse.
     */
    private int readIntOrZero(JSONObject obj, String propname) {
        try {
            return obj.getInt(propname);
        } catch (Exception alwaysIgnore) {
            return 0;
        }
    }

    public ProductModifierCategory toProductModifierCategory() {
        final ProductModifierCategory modifierCategory = new ProductModifierCategory();
        modifierCategory.modifierCategoryId = this.categoryId;
        modifierCategory.name = this.description;
        modifierCategory.isMandatory = this.mandatory;
        if (this.options != null) {
            // toList gathers the converted options in input order into a single list, and
            // toBlocking waits for that list on the calling thread.
            modifierCategory.modifiers = Observable.from(this.options).
                    map(new Func1<ProductModifierJson, ProductModifier>() {
                        @Override
                        public ProductModifier call(ProductModifierJson o) {
                            return o.toProductModifier();
                        }
                    }).toList().toBlocking().firstOrDefault(new ArrayList());
        } else {
            modifierCategory.modifiers = new ArrayList<>();
        }
        modifierCategory.minSelects = this.minSelects;
        modifierCategory.maxSelects = this.maxSelects;

        modifierCategory.minAggregateQuantity = this.minAggregateQuantity;
        modifierCategory.maxAggregateQuantity = this.maxAggregateQuantity;
        modifierCategory.minChoiceQuantity = this.minChoiceQuantity;
        modifierCategory.maxChoiceQuantity = this.maxChoiceQuantity;
        modifierCategory.supportsChoiceQuantities = this.supportsChoiceQuantities;
        modifierCategory.choiceQuantityIncrement = this.choiceQuantityIncrement;
        modifierCategory.explanationText = this.explanationText;
        modifierCategory.hideChoiceCost = this.hideChoiceCost;
        // metaDataList is set only when there is at least one metadata entry. Otherwise it keeps
        // whatever default the model gives it.
        if (this.metaData != null && !this.metaData.isEmpty()) {
            modifierCategory.metaDataList = Observable.from(this.metaData).
                    map(new Func1<MetaDataJson, ProductMetaData>() {
                        @Override
                        public ProductMetaData call(MetaDataJson o) {
                            return o.toProductMetaData();
                        }
                    }).toList().toBlocking().first();
        }
        // The same holds for availability: without parsed availability, modifierAvailability keeps
        // the model's default.
        if (this.availability != null) {
            modifierCategory.modifierAvailability = this.availability.toProductModifierAvailability();
        }
        return modifierCategory;
    }
}
