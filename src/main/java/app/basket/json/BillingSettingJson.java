/*
 * Holds one billing setting as a name-value pair and turns it into an SDK BillingSetting;
 * optString gives an empty string for a missing key, so construction never fails on one.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.BillingSetting;

import org.json.JSONObject;

public class BillingSettingJson {
    public String name;
    public String value;

    public BillingSettingJson(JSONObject json) {
        name = json.optString("name");
        value = json.optString("value");
    }

    public BillingSetting toBillingSetting() {
        return new BillingSetting(name, value);
    }
}
