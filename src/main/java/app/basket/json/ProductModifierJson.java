/*
 * Parses one product modifier from JSON, with its nested modifier categories, custom field
 * definitions, metadata, availability, image files and menu labels, then copies it into the SDK's
 * ProductModifier model. The constructor requires id, chainoptionid, name, isdefault, cost and
 * children and declares the checked JSONException; every other key is optional.
 * ModifierCategoryData, CustomFieldDefinitionJson, MetaDataJson and AvailabilityJson parse the
 * nested parts. toProductModifier converts categories, metadata and availability through their own
 * conversion methods.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import drabelio.app.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class ProductModifierJson {

    public long modifierId;
    public long modifierChainId;
    public String name;
    public double cost;
    public boolean isDefault;
    public String baseCalories;
    public String maxCalories;
    public String caloriesSeparator;
    public boolean adjustsParentCalories;
    public boolean adjustsParentPrice;
    public ModifierCategoryData[] modifierCategories;
    public boolean children;
    public List metaDataList;
    public AvailabilityJson availability;
    public CustomFieldDefinitionJson[] fields;
    public Map imageFiles;
    public Map menuLabels;
    public boolean hideChoiceCost;

    public ProductModifierJson(JSONObject jsonData) throws JSONException {
        modifierId = JsonUtils.getLongField(jsonData, "id");
        modifierChainId = JsonUtils.getLongField(jsonData, "chainoptionid");
        name = jsonData.getString("name");
        isDefault = jsonData.getBoolean("isdefault");
        cost = jsonData.getDouble("cost");

        // children is required and read with getBoolean, unlike the optional flags below, which
        // stay false when missing or null.
        children = jsonData.getBoolean("children");


        if (!jsonData.isNull("hidechoicecost")) hideChoiceCost = jsonData.getBoolean("hidechoicecost");

        // Calorie values are kept as the strings sent; missing or null keys leave them null.
        if (!jsonData.isNull("basecalories")) {
            baseCalories = jsonData.getString("basecalories");
        }

        if (!jsonData.isNull("maxcalories")) {
            maxCalories = jsonData.getString("maxcalories");
        }

        if (!jsonData.isNull("adjustsparentcalories")) {
            adjustsParentCalories = jsonData.getBoolean("adjustsparentcalories");
        }

        if (!jsonData.isNull("adjustsparentprice")) {
            adjustsParentPrice = jsonData.getBoolean("adjustsparentprice");
        }

        if (!jsonData.isNull("caloriesseparator")) {
            caloriesSeparator = jsonData.getString("caloriesseparator");
        }

        if (!jsonData.isNull("modifiers")) {
            JSONArray modifiersData = jsonData.getJSONArray("modifiers");
            // modifierCategories stays null when modifiers is missing or null; toProductModifier
            // checks for that and then leaves the model's categories untouched.
            modifierCategories = new ModifierCategoryData[modifiersData.length()];
            for (int i = 0; i < modifiersData.length(); i++) {
                modifierCategories[i] = new ModifierCategoryData(modifiersData.getJSONObject(i));
            }
        }

        if (!jsonData.isNull("fields")) {
            JSONArray fieldsData = jsonData.getJSONArray("fields");
            fields = new CustomFieldDefinitionJson[fieldsData.length()];
            for (int i = 0; i < fieldsData.length(); i++) {
                fields[i] = new CustomFieldDefinitionJson(fieldsData.getJSONObject(i));
            }
        }

        // metaDataList is always created, even without metadata, because toProductModifier
        // converts it with no null check.
        metaDataList = new ArrayList<>();
        if (!jsonData.isNull("metadata")) {
            JSONArray metaData = jsonData.getJSONArray("metadata");
            for (int i = 0; i < metaData.length(); i++) {
                final JSONObject objData = metaData.getJSONObject(i);
                metaDataList.add(new MetaDataJson(objData));
            }
        }

        if (!jsonData.isNull("availability")) {
            JSONObject availData = jsonData.getJSONObject("availability");
            availability = new AvailabilityJson(availData);
        }

        // Maps each image's groupname to its filename, and a repeated groupname keeps only the
        // last one. Example: small to a.png followed by small to b.png leaves the single entry
        // small to b.png.
        imageFiles = new HashMap<>();
        if(jsonData.has("images")) {
            if(!jsonData.isNull("images")) {
                JSONArray imageFilesData = jsonData.getJSONArray("images");

                for (int i = 0; i < imageFilesData.length(); i++) {
                    JSONObject imageData = imageFilesData.getJSONObject(i);
                    String size = imageData.getString("groupname");
                    String value = imageData.getString("filename");
                    imageFiles.put(size, value);
                }
            }
        }

        // Maps each label's code to its own map of groupname to url. A label whose images key is
        // missing or null is left out entirely, because the put sits inside that check. A repeated
        // code keeps the last label.
        menuLabels = new HashMap<>();
        if (!jsonData.isNull("menuitemlabels")) {
            JSONArray menuLabelsData = jsonData.getJSONArray("menuitemlabels");

            for (int i = 0; i < menuLabelsData.length(); i++) {
                JSONObject mlData = menuLabelsData.getJSONObject(i);
                Map mlImageData = new HashMap();
                if (!mlData.isNull("images")) {
                    JSONArray imageData = mlData.getJSONArray("images");
                    for (int j = 0; j < imageData.length(); j++) {
                        JSONObject iData = imageData.getJSONObject(j);
                        String gName = iData.getString("groupname");
                        String url = iData.getString("url");
                        mlImageData.put(gName, url);

                    }
                    menuLabels.put(mlData.getString("code"), mlImageData);
                }
            }
        }
    }

    public ProductModifier toProductModifier() {
        final ProductModifier modifier = new ProductModifier();
        modifier.modifierId = modifierId;
        modifier.modifierChainId = modifierChainId;
        modifier.name = name;
        modifier.cost = cost;
        modifier.isDefault = isDefault;
        modifier.baseCalories = baseCalories;
        modifier.maxCalories = maxCalories;
        modifier.caloriesSeparator = caloriesSeparator;
        modifier.adjustsParentCalories = adjustsParentCalories;
        modifier.adjustsParentPrice = adjustsParentPrice;
        if (modifierCategories != null) {
            // Observable.from over an array emits synchronously, and toList collects every
            // converted category into one list. toList emits that list even for an empty array, so
            // an empty categories array yields an empty list.
            modifier.modifierCategories = (List) rx.Observable.from(modifierCategories)
                    .map(new rx.functions.Func1() {
                        // call(Object) is the method the raw Func1 type defines; it casts to
                        // ModifierCategoryData and forwards to the typed apply.
                        public ProductModifierCategory apply(ModifierCategoryData data) {
                            return data.toProductModifierCategory();
                        }

                        @Override
                        public Object call(Object o) {
                            return apply((ModifierCategoryData) o);
                        }
                    }).toList().toBlocking().firstOrDefault(new ArrayList<ProductModifierCategory>());
        }

        // toList always emits exactly one list, empty when metaDataList is empty, so first()
        // returns it rather than failing. Its elements are the ProductMetaData built by each
        // MetaDataJson.
        modifier.metaDataList = (List) rx.Observable.from(metaDataList)
                .map(new rx.functions.Func1() {
                    public ProductMetaData apply(MetaDataJson metaDataJson) {
                        return metaDataJson.toProductMetaData();
                    }

                    @Override
                    public Object call(Object o) {
                        return apply((MetaDataJson) o);
                    }
                }).toList().toBlocking().first();
        // Plain reference assignment, so the model and this object share the same map.
        modifier.imageFiles = imageFiles;
        // menuLabelsHash is reset to an empty map before copyMenuLabels is given menuLabels.
        modifier.menuLabelsHash = new HashMap<>();
        modifier.copyMenuLabels(menuLabels);
        if (availability != null) {
            modifier.modifierAvailability = availability.toProductModifierAvailability();
        }

        return modifier;
    }
}
