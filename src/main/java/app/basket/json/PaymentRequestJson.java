/*
 * Serializes one payment request, combining user details, card data and billing address, into a
 * JSON object. Every field is written under a lowercase key, except streetAddress2, whose key
 * keeps its capital letter. Null strings are dropped because put removes a key given null.
 */
package app.basket.json;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class PaymentRequestJson {

    public String authToken;
    public String billingMethod;
    public long billingSchemeId;
    public long billingAccountId;
    public String userType;
    public String firstName;
    public String lastName;
    public String emailAddress;
    public String contactNumber;
    public String reference;
    public String cardNumber;
    public int expiryYear;
    public int expiryMonth;
    public String cvv;
    public String zip;
    public String saveOnFile;
    public String orderRef;
    public String streetAddress;
    public String streetAddress2;
    public String city;
    public String state;
    public String cardLastFour;
    public String token;
    public String cardType;
    public Boolean createOloAccount;
    public Boolean guestOptIn;

    public JSONObject toJson(boolean includeAuthToken) throws JSONException {
        final JSONObject jo = new JSONObject();

        // The auth token is written only when asked for; with false the key is absent even if
        // authToken is set.
        if(includeAuthToken) {
            jo.put("authtoken", authToken);
        }
        jo.put("billingmethod", billingMethod);
        // Numeric fields are always written, so an unset billingSchemeId, billingAccountId or
        // expiry goes out as 0.
        jo.put("billingschemeid", billingSchemeId);
        jo.put("billingaccountid", billingAccountId);
        jo.put("usertype", userType);
        jo.put("firstname", firstName);
        jo.put("lastname", lastName);
        jo.put("emailaddress", emailAddress);
        jo.put("contactnumber", contactNumber);
        jo.put("reference", reference);
        jo.put("cardnumber", cardNumber);
        jo.put("expiryyear", expiryYear);
        jo.put("expirymonth", expiryMonth);
        jo.put("cvv", cvv);
        jo.put("zip", zip);
        jo.put("saveonfile", saveOnFile);
        jo.put("orderref", orderRef);
        jo.put("streetaddress", streetAddress);
        jo.put("streetAddress2", streetAddress2);
        jo.put("city", city);
        jo.put("state", state);
        jo.put("cardlastfour", cardLastFour);
        jo.put("token", token);
        jo.put("cardtype", cardType);

        // The two Boolean flags have three states: only TRUE adds a key, so both null and FALSE
        // leave it out.
        if (Boolean.TRUE.equals(createOloAccount)) jo.put("createoloaccount", true);
        if (Boolean.TRUE.equals(guestOptIn)) jo.put("guestoptin", true);

        return jo;
    }
}
