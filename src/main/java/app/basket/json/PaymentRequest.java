/*
 * Collects the details of one payment and serializes them to a JSON object for a request. The
 * constructor sets only the amount, so callers fill the other public fields before calling toJson.
 */
package app.basket.json;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequest {

    public String token;
    public String billingMethod;
    public double amount;
    public double tipPortion;
    public long billingAccountId;
    public String cardNumber;
    public int expiryYear;
    public int expiryMonth;
    public String cvv;
    public String zip;
    public boolean saveOnFile;
    public String levelUpToken;
    public long billingSchemeId;
    public String streetAddress;
    public String streetAddress2;
    public String city;
    public String cardLastFour;
    public String cardType;
    public List<NameValueField> billingFields;
    public boolean loyaltyAccrualExempt;

    public PaymentRequest(double amount) {
        this.amount = amount;
    }

    /**
     * Every field is written on each call. Numbers and flags always appear, as 0 or false when
     * unset, while a null string drops its key, because org.json's put removes a key whose value
     * is null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject j = new JSONObject();
        j.put("billingmethod", this.billingMethod);
        j.put("amount", this.amount);
        j.put("tipportion", this.tipPortion);
        j.put("cardnumber", this.cardNumber);
        j.put("expiryyear", this.expiryYear);
        j.put("expirymonth", this.expiryMonth);
        j.put("cvv", this.cvv);
        j.put("zip", this.zip);
        j.put("saveonfile", this.saveOnFile);
        j.put("billingaccountid", this.billingAccountId);
        j.put("leveluptoken", this.levelUpToken);
        j.put("billingschemeid", this.billingSchemeId);
        j.put("streetaddress", this.streetAddress);
        // This key is spelled streetAddress2 in mixed case, unlike the lowercase keys around it,
        // so renaming it changes the output format.
        j.put("streetAddress2", this.streetAddress2);
        j.put("city", this.city);
        j.put("cardlastfour", this.cardLastFour);
        j.put("token", this.token);
        j.put("cardtype", this.cardType);
        // billingfields is written only for a non-null, non-empty list, with elements in list
        // order.
        if(billingFields != null && billingFields.size() > 0) {
            JSONArray fields = new JSONArray();
            for (int i = 0; i < billingFields.size(); i++) {
                NameValueField field = billingFields.get(i);
                fields.put(i, field.toJson());
            }
            j.put("billingfields", fields);
        }
        j.put("isloyaltyaccrualexempt", this.loyaltyAccrualExempt);
        return j;
    }
}
