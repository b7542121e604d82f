package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.Discount;

import org.json.JSONObject;

/**
 * A discount as the ordering API sends it: "description" and "amount".
 */
public class DiscountData {
    public String description;
    public double amount;

    public DiscountData(JSONObject json) {
        description = json.optString("description");
        amount = json.optDouble("amount", 0.0);
    }

    public Discount toDiscount() {
        return new Discount(description, amount);
    }
}
