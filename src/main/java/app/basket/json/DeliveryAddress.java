/*
 * Holds one delivery address that never changes after it is built. It can be built from an
 * ordering API JSON object, from the seven field values, or by copying any other
 * app.location.DeliveryAddress. toJson writes the address back under the same seven keys the JSON
 * constructor reads.
 */
package app.basket.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A delivery address as the ordering API reads and writes it: "id", "building", "streetaddress",
 * "city", "zipcode", "phonenumber" and "specialinstructions". Absent keys read as 0 or "".
 */
public class DeliveryAddress implements app.location.DeliveryAddress {
    private final long id;
    private final String building;
    private final String streetAddress;
    private final String city;
    private final String zipCode;
    private final String phoneNumber;
    private final String specialInstructions;

    /**
     * The opt getters never throw on a missing or mistyped key; for example, {"city":"Austin"}
     * gives id 0, city "Austin", and an empty string in every other text field.
     */
    public DeliveryAddress(JSONObject json) {
        id = json.optLong("id");
        building = json.optString("building");
        streetAddress = json.optString("streetaddress");
        city = json.optString("city");
        zipCode = json.optString("zipcode");
        phoneNumber = json.optString("phonenumber");
        specialInstructions = json.optString("specialinstructions");
    }

    public DeliveryAddress(long id, String building, String streetAddress, String city, String zipCode, String phoneNumber, String specialInstructions) {
        this.id = id;
        this.building = building;
        this.streetAddress = streetAddress;
        this.city = city;
        this.zipCode = zipCode;
        this.phoneNumber = phoneNumber;
        this.specialInstructions = specialInstructions;
    }

    /**
     * Copies the address field by field through the interface getters, so any implementation can
     * be turned into this JSON-writing form.
     */
    public DeliveryAddress(app.location.DeliveryAddress address) {
        this(address.getId(), address.getBuilding(), address.getStreetAddress(), address.getCity(), address.getZipCode(), address.getPhoneNumber(), address.getSpecialInstructions());
    }

    public JSONObject toJson() {
        // The keys are string literals and the values are a long or strings, so put is not
        // expected to fail; the checked JSONException is rethrown unchecked so callers need not
        // catch it.
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("building", building);
            json.put("streetaddress", streetAddress);
            json.put("city", city);
            json.put("zipcode", zipCode);
            json.put("phonenumber", phoneNumber);
            json.put("specialinstructions", specialInstructions);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override public long getId() { return id; }
    @Override public String getBuilding() { return building; }
    @Override public String getStreetAddress() { return streetAddress; }
    @Override public String getCity() { return city; }
    @Override public String getZipCode() { return zipCode; }
    @Override public String getPhoneNumber() { return phoneNumber; }
    @Override public String getSpecialInstructions() { return specialInstructions; }
}
