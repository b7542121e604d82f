/*
 * Reads an order's id, placement time and vendor name from JSON. Each key is required, and the
 * checked JSONException is declared rather than rethrown.
 */
package app.basket.json;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class OrderSummaryJson {

    public String orderId;
    public String timePlaced;
    public String vendorName;

    public OrderSummaryJson(JSONObject jsonData) throws JSONException {
        orderId = jsonData.getString("id");
        timePlaced = jsonData.getString("timeplaced");
        vendorName = jsonData.getString("vendorname");
    }
}
