package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.BasketDonation;

import org.json.JSONObject;

/**
 * A donation as the ordering API sends it: "name" and "amount".
 */
public class DonationData {
    public String name;
    public double amount;

    public DonationData(JSONObject json) {
        name = json.optString("name");
        amount = json.optDouble("amount", 0.0);
    }

    public BasketDonation toBasketDonation() {
        return new BasketDonation(name, amount);
    }
}
