/*
 * Reads a vendor summary's id, vendor id and vendor name from JSON; a missing "vendorname" key
 * makes getString throw JSONException out of the constructor.
 */
package app.basket.json;

import drabelio.app.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Model class to hold a vendor summary JSON data */
public class VendorSummary {
    public long id;
    public long vendorId;
    public String vendorName;

    public VendorSummary(JSONObject vendorSummaryJson) throws JSONException {
        this.id = JsonUtils.getLongField(vendorSummaryJson, "id");
        this.vendorId = JsonUtils.getLongField(vendorSummaryJson, "vendorid");
        this.vendorName = vendorSummaryJson.getString("vendorname");
    }
}
