/*
 * Parses one product line of an order, with its chosen options and image file names, and converts
 * it into the SDK's OrderProduct. The constructor reads the JSON once into public fields.
 * toOrderProduct then copies them, converting each choice through OrderChoiceData and keeping only
 * the mobile-app image. Parse failures escape the constructor unwrapped.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.OrderChoice;
import com.seltatix.DrabeLioCoreSDK.Models.OrderProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.functions.Func1;
import rx.Observable;
import drabelio.app.JsonUtils;

public class OrderProductData {

    public long productId;
    public long chainProductId;
    public String name;
    public int quantity;
    public double totalCost;
    public String specialInstructions;
    public OrderChoiceData[] choices;
    public Map<String, String> images;
    public boolean disabled;
    public String customPassthroughData;

    public OrderProductData(JSONObject product) {
        try {
            // Prefers id over productid when both keys exist. With neither key, productId stays 0.
            if (product.has("id") || product.has("productid"))
                productId = product.has("id") ? JsonUtils.getLongField(product, "id") :
                        JsonUtils.getLongField(product, "productid");
            if (!product.isNull("chainproductid")) chainProductId = product.getLong("chainproductid");
            name = product.getString("name");
            quantity = product.getInt("quantity");
            // totalcost and disabled are checked with has, so only a missing key leaves them at 0
            // or false.
            if (product.has("totalcost")) {
                totalCost = product.getDouble("totalcost");
            }
            // name, quantity and specialinstructions are required and throw when missing.
            specialInstructions = product.getString("specialinstructions");

            if (!product.isNull("choices")) {
                JSONArray choices = product.getJSONArray("choices");
                this.choices = new OrderChoiceData[choices.length()];
                for (int ii = 0; ii < choices.length(); ++ii) {
                    this.choices[ii] = new OrderChoiceData(choices.getJSONObject(ii));
                }
            }

            if (!product.isNull("images")) {
                // Maps each image's group name to its file name. If a group name repeats, the last
                // file wins.
                images = new HashMap<>();
                JSONArray images = product.getJSONArray("images");
                for (int ii = 0; ii < images.length(); ++ii) {
                    JSONObject image = images.getJSONObject(ii);
                    String groupName = image.getString("groupname");
                    String fileName = image.getString("filename");
                    this.images.put(groupName, fileName);
                }
            }
            if (product.has("disabled")) {
                disabled = product.getBoolean("disabled");
            }
            if(!product.isNull("custompassthroughdata")) this.customPassthroughData = product.getString("custompassthroughdata");
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public OrderProduct toOrderProduct() {
        OrderProduct product = new OrderProduct();
        product.id = this.productId;
        product.chainProductId = this.chainProductId;
        product.setName(this.name);
        product.quantity = this.quantity;
        product.totalCost = this.totalCost;
        product.specialInstructions = this.specialInstructions;
        product.customPassthroughData = this.customPassthroughData;
        if (this.choices != null) {
            // toList emits one list of converted choices in input order, and singleOrDefault
            // returns it on the calling thread.
            product.choices = Observable.from(this.choices).
                    map(new Func1<OrderChoiceData, OrderChoice>() {
                        @Override
                        public OrderChoice call(OrderChoiceData o) {
                            return o.toOrderChoice();
                        }
                    }).toList().toBlocking().singleOrDefault(new ArrayList());
        }
        // Only the mobile-app group is read, so mobileImagePath becomes null when that group is
        // missing. It is left untouched when no images were parsed.
        if (this.images != null) product.mobileImagePath = this.images.get("mobile-app");
        product.disabled = this.disabled;
        return product;
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
