/*
 * Parses one product image, made of its required path and an optional array of categories, each
 * parsed by ProductCategoryJson.
 */
package app.basket.json;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class ProductImageJson {

    public String imagePath;
    public ProductCategoryJson[] categories;

    public ProductImageJson(JSONObject jsonData) {
        try {
            imagePath = jsonData.getString("imagepath");
            // categories stays null when the key is missing or null, but an empty JSON array gives
            // an empty Java array.
            if (!jsonData.isNull("categories")) {
                JSONArray categoriesData = jsonData.getJSONArray("categories");
                categories = new ProductCategoryJson[categoriesData.length()];
                for (int i = 0; i < categoriesData.length(); i++) {
                    categories[i] = new ProductCategoryJson(categoriesData.getJSONObject(i));
                }
            }
        } catch (Throwable ex) {
            // Failures from nested category parsing also surface here, rethrown unchanged.
            throw rethrow(ex);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
