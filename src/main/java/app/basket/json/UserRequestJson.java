/*
 * Serializes a user's contact details into a JSON object. It can add an auth token, billing
 * accounts each serialized by PaymentRequest, and a guest opt-in flag that is written only when
 * true.
 */
package app.basket.json;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class UserRequestJson {

    public String authToken;
    public String userType;
    public String firstName;
    public String lastName;
    public String emailAddress;
    public String contactNumber;
    public String reference;
    public boolean saveOnFile;
    public String orderRef;
    public List billingAccounts;
    public Boolean guestOptIn;

    public UserRequestJson(String userType) {
        this.userType = userType;
    }

    public JSONObject toJson(boolean addAuthToken) throws JSONException {
        final JSONObject jo = new JSONObject();
        // With addAuthToken false the authtoken key is absent even when authToken is set.
        if(addAuthToken) {
            jo.put("authtoken", authToken);
        }
        jo.put("usertype", userType);
        jo.put("firstname", firstName);
        jo.put("lastname", lastName);
        jo.put("emailaddress", emailAddress);
        jo.put("contactnumber", contactNumber);
        jo.put("reference", reference);
        // saveOnFile is a primitive, so it is always written, as false when unset.
        jo.put("saveonfile", saveOnFile);
        jo.put("orderref", orderRef);

        // A null list leaves out billingaccounts, while an empty list writes an empty array.
        if (billingAccounts != null) {
            JSONArray ja = new JSONArray();
            for (int i = 0; i < billingAccounts.size(); i++) {
                // Every element must be a PaymentRequest, or the cast throws.
                ja.put(i, ((PaymentRequest) billingAccounts.get(i)).toJson());
            }
            jo.put("billingaccounts", ja);
        }

        // guestOptIn can be null: both null and FALSE leave the key out.
        if (Boolean.TRUE.equals(guestOptIn)) jo.put("guestoptin", true);

        return jo;
    }
}
