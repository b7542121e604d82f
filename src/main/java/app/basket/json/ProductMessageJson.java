/*
 * Reads a product message with its product id and optional chain product id from JSON.
 * chainProductId stays 0 when the key is absent, and a missing productid or message throws
 * JSONException.
 */
package app.basket.json;

import drabelio.app.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class ProductMessageJson {

    public long productId;
    public long chainProductId;
    public String message;

    public ProductMessageJson(JSONObject jsonData) throws JSONException {
        productId = JsonUtils.getLongField(jsonData, "productid");
        if (jsonData.has("chainproductid")) {
            chainProductId = JsonUtils.getLongField(jsonData, "chainproductid");
        }
        message = jsonData.getString("message");
    }
}
