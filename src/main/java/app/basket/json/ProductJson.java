/*
 * Parses one product from JSON, tolerating any missing or null key, and converts it into the SDK
 * Product model. The constructor fills scalar fields, an images map, per-label image maps,
 * metadata through MetaDataJson, availability through AvailabilityJson and a list of unavailable
 * handoff modes. Quantity limits are kept as raw strings and only turned into integers in
 * toProduct, where parseIntOrDefault maps unusable text to -1. toProduct takes the image base URL,
 * which prefixes the image file name and is passed along with the images map.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductAvailability;
import com.seltatix.DrabeLioCoreSDK.Models.ProductMetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;
import rx.Observable;
import drabelio.app.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductJson {
    public long id;
    public long chainProductId;
    public String name;
    public String description;
    public String shortDescription;
    public String slug;
    public double cost;
    public String baseCalories;
    public String maxCalories;
    public String calorieSeparator;
    public String displayId;
    public int startHour;
    public int endHour;
    public String imageFileName;
    public Map images;
    public Map menuItemLabels;
    public List<MetaDataJson> metadata;
    public AvailabilityJson availability;
    public List unavailableHandoffModes;
    public String minimumQuantity;
    public String maximumQuantity;
    public String minimumBasketQuantity;
    public String maximumBasketQuantity;
    public String quantityIncrement;

    public ProductJson(JSONObject json) {
        try {

            // Every key below is guarded by isNull, which is true for missing keys too, so absent
            // numbers stay 0 and absent strings stay null; a present value of the wrong type still
            // throws and is rethrown unchecked.
            if (!json.isNull("id")) {
                id = JsonUtils.getLongField(json, "id");
            }
            if (!json.isNull("name")) {
                name = json.getString("name");
            }
            if (!json.isNull("chainproductid")) {
                chainProductId = JsonUtils.getLongField(json, "chainproductid");
            }
            if (!json.isNull("description")) {
                description = json.getString("description");
            }
            if (!json.isNull("shortdescription")) {
                shortDescription = json.getString("shortdescription");
            }
            if (!json.isNull("slug")) {
                slug = json.getString("slug");
            }
            if (!json.isNull("cost")) {
                cost = json.getDouble("cost");
            }

            if (!json.isNull("basecalories")) {
                baseCalories = json.getString("basecalories");
            }
            if (!json.isNull("maxcalories")) {
                maxCalories = json.getString("maxcalories");
            }
            if (!json.isNull("caloriesseparator")) {
                calorieSeparator = json.getString("caloriesseparator");
            }

            if (!json.isNull("displayid")) {
                displayId = json.getString("displayid");
            }
            // With no hours given, startHour and endHour both stay 0.
            if (!json.isNull("starthour")) {
                startHour = json.getInt("starthour");
            }
            if (!json.isNull("endhour")) {
                endHour = json.getInt("endhour");
            }
            if (!json.isNull("imagefilename")) {
                imageFileName = json.getString("imagefilename");
            }
            // images is never null; it maps group name to file name, and a repeated group name
            // keeps the last entry.
            images = new HashMap<String, Object>();
            if (!json.isNull("images")) {
                JSONArray imagesJson = json.getJSONArray("images");
                for (int i = 0; i < imagesJson.length(); i++) {
                    JSONObject imageJson = imagesJson.getJSONObject(i);
                    String groupName = imageJson.getString("groupname");
                    String fileName = imageJson.getString("filename");
                    images.put(groupName, fileName);
                }
            }

            // Get the menu item labels
            menuItemLabels = new HashMap<String, Map<String, Object>>();
            if (!json.isNull("menuitemlabels")) {
                JSONArray menuItemLabelsJson = json.getJSONArray("menuitemlabels");
                for (int i = 0; i < menuItemLabelsJson.length(); i++) {
                    JSONObject menuItemJson = menuItemLabelsJson.getJSONObject(i);

                    Map<String, Object> imagesHash = new HashMap<String, Object>();

                    // A label without images is skipped entirely and its code is never read, so
                    // such labels may lack a code; a label with images but no code throws.
                    if (!menuItemJson.isNull("images")) {
                        JSONArray menuItemImagesJSON = menuItemJson.getJSONArray("images");
                        for (int j = 0; j < menuItemImagesJSON.length(); j++) {
                            JSONObject imageJson = menuItemImagesJSON.getJSONObject(j);
                            imagesHash.put(imageJson.getString("groupname"), imageJson.getString("url"));
                        }
                        // A repeated code replaces the earlier label's image map.
                        String code = menuItemJson.getString("code");
                        menuItemLabels.put(code, imagesHash);
                    }
                }
            }

            // read in the meta data
            metadata = new ArrayList<>();
            if (!json.isNull("metadata")) {
                JSONArray metadataArray = json.getJSONArray("metadata");
                for (int j = 0; j < metadataArray.length(); j++) {
                    JSONObject metadataObj = metadataArray.getJSONObject(j);
                    metadata.add(new MetaDataJson(metadataObj));
                }
            }

            // availability stays null when absent; toProduct then substitutes a new default
            // ProductAvailability.
            if (!json.isNull("availability")) {
                availability = new AvailabilityJson(json.getJSONObject("availability"));
            }

            unavailableHandoffModes = new ArrayList<>();
            // Each element goes through getString and is stored as text.
            if (!json.isNull("unavailablehandoffmodes")) {
                JSONArray unavailableHandoffModesJSON = json.getJSONArray("unavailablehandoffmodes");
                for (int i = 0; i < unavailableHandoffModesJSON.length(); i++) {
                    unavailableHandoffModes.add(unavailableHandoffModesJSON.getString(i));
                }
            }
            // The five quantity keys are kept as strings here; toProduct parses them.
            if (!json.isNull("minimumquantity")) {
                minimumQuantity = json.getString("minimumquantity");
            }
            if (!json.isNull("maximumquantity")) {
                maximumQuantity = json.getString("maximumquantity");
            }
            if (!json.isNull("minimumbasketquantity")) {
                minimumBasketQuantity = json.getString("minimumbasketquantity");
            }
            if (!json.isNull("maximumbasketquantity")) {
                maximumBasketQuantity = json.getString("maximumbasketquantity");
            }
             if (!json.isNull("quantityincrement")) {
                quantityIncrement = json.getString("quantityincrement");
            }
        } catch (JSONException jsonex) {
            throw sneakyThrow(jsonex);
        }
    }

    /**
     * Returns -1 for null or for text Integer.parseInt rejects: "3" gives 3, while "2.5" and " 4"
     * both give -1.
     */
    private static Integer parseIntOrDefault(String str) {
        if (str == null) {
            return -1;
        }
        try {
            return Integer.parseInt(str); // Parse the string
        } catch (NumberFormatException e) {
            return -1; // Return default value if parsing fails
        }
    }

    /**
     * Builds a new Product on each call; the image base URL is applied to the images map and, when
     * set, to imageFileName.
     */
    public Product toProduct(String imageBaseUrl) {
        Product product = new Product();
        product.setFullName(name);
        product.setProductId(id);
        product.setChainProductId(chainProductId);
        product.setDescription(description);
        product.setShortDescription(shortDescription);
        product.setSlug(slug);
        product.setCost(cost);
        product.setBaseCalories(baseCalories);
        product.setMaxCalories(maxCalories);
        product.startHour = startHour;
        product.endHour = endHour;
        // featured is always false for products built here.
        product.featured = false;
        product.imagesHash = new HashMap<>();
        product.copyImagesHashWithBaseURL(imageBaseUrl, images);
        product.menuLabelsHash = new HashMap<>();
        product.copyMenuLabels(menuItemLabels);
        // The URL is plain concatenation with no separator added, so a base ending in "/img/" and
        // "a.png" give "/img/a.png", while a base lacking the trailing slash runs the two
        // together.
        if (imageFileName != null) {
            product.setImageUrl(imageBaseUrl + imageFileName);
        }
        // toList emits one list even when metadata is empty, so first() never finds the stream
        // empty.
        product.metaDataList = Observable.from(metadata)
                .map(new Func1<MetaDataJson, ProductMetaData>() {
                    @Override
                    public ProductMetaData call(MetaDataJson m) {
                        return m.toProductMetaData();
                    }
                })
                .toList()
                .toBlocking()
                .first();

        // The product receives this object's list itself, not a copy, so later changes to either
        // are shared.
        product.unavailableHandoffModes = unavailableHandoffModes;
        product.availability = availability == null ? new ProductAvailability() : availability.toProductAvailability();
        // Each limit becomes -1 when absent or not a whole number; for example minimumquantity "2"
        // sets 2.
        product.setMinimumQuantity(parseIntOrDefault(minimumQuantity));
        product.setMaximumQuantity(parseIntOrDefault(maximumQuantity));
        product.setMinimumBasketQuantity(parseIntOrDefault(minimumBasketQuantity));
        product.setMaximumBasketQuantity(parseIntOrDefault(maximumBasketQuantity));
        product.setQuantityIncrement(parseIntOrDefault(quantityIncrement));
        return product;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
