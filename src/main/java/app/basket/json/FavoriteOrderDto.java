/*
 * Holds one favorite order parsed from JSON and converts it into the SDK FavoriteOrder model. The
 * JSON constructor reads name, vendor name and the two flags with org.json getters, which throw
 * JSONException for a missing key, reads the two ids through JsonUtils.getLongField, and parses
 * the products array only when it is present and not JSON null. The no-argument constructor leaves
 * every field at its Java default. toFavoriteOrder copies the scalars and maps each
 * OrderProductData to an order product.
 */
package app.basket.json;

import java.util.ArrayList;

import drabelio.app.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Model class to hold a favorite order JSON data */
public class FavoriteOrderDto {
    public long favoriteOrderId;
    public String name;
    public long vendorId;
    public String vendorName;
    public boolean disabled;
    public boolean online;
    /**
     * Null when built with the empty constructor or when the JSON had no products; toFavoriteOrder
     * then returns an empty orderProducts list.
     */
    public OrderProductData[] products;

    public FavoriteOrderDto() {
        // Intentionally empty
    }

    /** Reads the favorite order from its JSON object */
    public FavoriteOrderDto(JSONObject favoriteOrderJson) throws JSONException {
        this.favoriteOrderId = JsonUtils.getLongField(favoriteOrderJson, "id");
        this.name = favoriteOrderJson.getString("name");
        this.vendorId = JsonUtils.getLongField(favoriteOrderJson, "vendorid");
        this.vendorName = favoriteOrderJson.getString("vendorname");
        this.disabled = favoriteOrderJson.getBoolean("disabled");
        this.online = favoriteOrderJson.getBoolean("online");

        if (!favoriteOrderJson.isNull("products")) {
            JSONArray productsArray = favoriteOrderJson.getJSONArray("products");
            this.products = new OrderProductData[productsArray.length()];
            for (int ii = 0; ii < productsArray.length(); ii++)
                this.products[ii] = new OrderProductData(productsArray.getJSONObject(ii));
        }
    }

    public com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder toFavoriteOrder() {
        com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder result = new com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder();
        result.favoriteOrderId = this.favoriteOrderId;
        result.name = this.name;
        result.vendorId = this.vendorId;
        result.vendorName = this.vendorName;
        result.disabled = this.disabled;
        result.online = this.online;
        result.orderProducts = new ArrayList<>();

        if (this.products != null) {
            // Emits on the calling thread with no scheduler, so orderProducts is filled before the
            // method returns.
            rx.Observable.from(this.products)
                    .map(OrderProductData::toOrderProduct)
                    .subscribe(result.orderProducts::add);
        }

        return result;
    }
}
