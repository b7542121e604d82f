/*
 * Parses a product category, its image names, products and metadata from JSON, then converts
 * everything into the SDK ProductCategory. The constructor turns each product entry into a
 * ProductJson and each metadata entry into a MetaDataJson. toProductCategory hands the same image
 * base URL to the category and to every product it converts. JSON errors are rethrown unchecked
 * from the constructor.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.Product;
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory;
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

public class ProductCategoryJson {
    public long id;
    public String name;
    public String description;
    public String slug;
    public Map images;
    public ProductJson[] products;
    public List<MetaDataJson> metadata;

    public ProductCategoryJson(JSONObject json) {
        try {
            id = JsonUtils.getLongField(json, "id");
            name = json.getString("name");
            description = json.getString("description");
            // isNull is true for a missing key as well as a JSON null, so slug stays null in both
            // cases.
            if (!json.isNull("slug")) {
                slug = json.getString("slug");
            }
            // images is never null; each entry maps group name to file name, and a repeated group
            // name keeps the last file.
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

            // products stays null when the key is missing, and toProductCategory then leaves the
            // category's product list unset.
            if (!json.isNull("products")) {
                JSONArray productsArray = json.getJSONArray("products");
                products = new ProductJson[productsArray.length()];
                for (int i = 0; i < productsArray.length(); i++) {
                    products[i] = new ProductJson(productsArray.getJSONObject(i));
                }
            }

            // read in the meta data
            metadata = new ArrayList<>();
            if (!json.isNull("metadata")) {
                JSONArray metadataArray = json.getJSONArray("metadata");
                for (int i = 0; i < metadataArray.length(); i++) {
                    JSONObject metadataObj = metadataArray.getJSONObject(i);
                    metadata.add(new MetaDataJson(metadataObj));
                }
            }
        } catch (JSONException jsonex) {
            throw sneakyThrow(jsonex);
        }
    }

    /**
     * Conversion runs synchronously; an exception from any product or metadata converter
     * propagates out of the blocking calls.
     */
    public ProductCategory toProductCategory(final String imageBaseUrl) {
        ProductCategory productCategory = new ProductCategory();
        productCategory.setName(name);
        productCategory.setProductCategoryId(id);
        productCategory.description = description;
        productCategory.slug = slug;
        productCategory.setImageBaseUrl(imageBaseUrl);
        productCategory.imagesHash = new HashMap<>();
        productCategory.copyImagesHashWithBaseURL(imageBaseUrl, images);
        if (products != null) {
            // toList emits a single list even for an empty array, so the blocking call returns on
            // the caller's thread with products in input order.
            productCategory.products = Observable.from(products)
                    .map(new Func1<ProductJson, Product>() {
                        @Override
                        public Product call(ProductJson p) {
                            return p.toProduct(imageBaseUrl);
                        }
                    })
                    .toList()
                    .toBlocking()
                    .firstOrDefault(new ArrayList<Product>());
        }

        // metadata is always created by the constructor, so first() always receives the list
        // toList emits, empty or not.
        productCategory.metaDataList = Observable.from(metadata)
                .map(new Func1<MetaDataJson, ProductMetaData>() {
                    @Override
                    public ProductMetaData call(MetaDataJson m) {
                        return m.toProductMetaData();
                    }
                })
                .toList().toBlocking().first();

        return productCategory;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
