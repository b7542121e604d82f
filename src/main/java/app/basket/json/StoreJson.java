/*
 * Parses a store record from JSON into public fields and copies most of them onto the SDK Store
 * model through toStore. The constructor treats identity, address, location and most capability
 * keys as required, while the other keys are read only when present, defaulting to false, 0, null
 * or an empty string. Custom fields go through StoreCustomFieldJson, labels become a key-to-value
 * map and attributes a list of strings. Any JSONException is rethrown unchecked, so one bad
 * required key fails the whole store.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.Address;
import com.seltatix.DrabeLioCoreSDK.Models.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import drabelio.app.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreJson {
    public long id;
    public String name;
    public String storeName;
    public String phone;
    public String slug;
    public String streetAddress;
    public String crossStreet;
    public String city;
    public String state;
    public String zip;
    public double latitude;
    public double longitude;
    public String url;
    public String mobileUrl;
    public double distance;
    public String storeNumber;
    public boolean advanceOnly;
    public int advanceOrderDays;
    public int utcOffset;
    public boolean supportsCoupons;
    public String supportedCardTypes;
    public boolean supportsTips;
    public boolean supportsGooglePay;
    public String cateringUrl;
    public int suggestedTipPercentage;
    public boolean supportsDispatch;
    public boolean supportsElvetro;
    public boolean supportsDriveThru;
    public boolean supportsDineIn;
    public boolean supportsDelivery;
    public boolean supportsPickup;
    public boolean supportsOrderAhead;
    public boolean supportsSpecialInstructions;
    public boolean hasOloPass;
    public boolean available;
    public String availabilityMessage;
    public double minimumDeliveryOrder;
    public StoreCustomFieldJson[] customFields;
    public HashMap labels;
    public List attributes;
    private String customerFacingMessage;
    public boolean acceptsOrdersBeforeOpening;
    public boolean acceptsOrdersUntilClosing;
    public boolean currentlyOpen;
    public String drabeLioExtra;


    public StoreJson(JSONObject json) {
        try {
            // Each getX call below throws when its key is missing, which ends parsing of this
            // store.
            id = JsonUtils.getLongField(json, "id");
            name = json.getString("name");
            // store name may be missing, so do not break JSON parsing when missing
            storeName = json.optString("storename");
            phone = json.getString("telephone");
            slug = json.getString("slug");
            streetAddress = json.getString("streetaddress");
            crossStreet = json.getString("crossstreet");
            city = json.getString("city");
            state = json.getString("state");
            zip = json.getString("zip");
            latitude = json.getDouble("latitude");
            longitude = json.getDouble("longitude");
            url = json.getString("url");
            mobileUrl=json.getString("mobileurl");
            distance = json.getDouble("distance");
            storeNumber = json.getString("extref");
            advanceOnly = json.getBoolean("advanceonly");
            // advanceorderdays and utcoffset must both be present as integers; getInt throws
            // otherwise.
            advanceOrderDays = json.getInt("advanceorderdays");
            utcOffset = json.getInt("utcoffset");
            supportsCoupons = json.getBoolean("supportscoupons");
            supportedCardTypes = json.getString("supportedcardtypes");
            supportsTips = json.getBoolean("supportstip");
            // supportsGooglePay and cateringUrl are only set when a "drabelio" key exists. Without
            // it, cateringUrl stays null rather than "".
            if(json.has("drabelio")){
                // If "drabelio" is present but is JSON null or not an object, getJSONObject throws.
                JSONObject drabelioObj=json.getJSONObject("drabelio");
                // Each nested key falls back to a default when missing or JSON null: false for the
                // Google Pay flag, an empty string for the catering URL.
                if(drabelioObj.has("is_active_google_pay") && !drabelioObj.isNull("is_active_google_pay"))
                    supportsGooglePay=drabelioObj.getBoolean("is_active_google_pay");
                else
                    supportsGooglePay=false;
                if(drabelioObj.has("catering_url")&& !drabelioObj.isNull("catering_url"))
                    cateringUrl=drabelioObj.getString("catering_url");
                else
                    cateringUrl="";
            }
            // optInt gives 0 when the tip percentage is missing or not numeric.
            suggestedTipPercentage = json.optInt("suggestedtippercentage");
            supportsDispatch = json.getBoolean("supportsdispatch");
            // The "supportscurbside" key feeds the supportsElvetro field and later
            // setSupportsElvetro.
            supportsElvetro = json.getBoolean("supportscurbside");
            // has() only guards absence: a key present with JSON null still reaches getBoolean and
            // throws.
            if(json.has("supportsdrivethru")){
                supportsDriveThru = json.getBoolean("supportsdrivethru");
            }
            if(json.has("supportsdinein")){
                supportsDineIn = json.getBoolean("supportsdinein");
            }
            // Online ordering support is stored as supportsOrderAhead.
            supportsOrderAhead = json.getBoolean("supportsonlineordering");
            supportsSpecialInstructions = json.getBoolean("supportsspecialinstructions");
            hasOloPass = json.getBoolean("hasolopass");
            available = json.getBoolean("isavailable");
            availabilityMessage = json.getString("availabilitymessage");
            // minimumDeliveryOrder is required and read as a double, so an integer amount such as
            // 10 becomes 10.0.
            minimumDeliveryOrder = json.getDouble("minimumdeliveryorder");
            // customFields stays null when the key is missing or JSON null; any present field with
            // a missing key aborts the whole store.
            if (!json.isNull("customfields")) {
                JSONArray fieldsArray = json.getJSONArray("customfields");
                customFields = new StoreCustomFieldJson[fieldsArray.length()];
                for (int i = 0; i < fieldsArray.length(); i++) {
                    customFields[i] = new StoreCustomFieldJson(fieldsArray.getJSONObject(i));
                }
            }

            // labels stays null when absent, and toStore passes that null on to setLabels; a
            // repeated key keeps the last value.
            if (!json.isNull("labels")) {
                JSONArray labelsArray = json.getJSONArray("labels");
                labels = new HashMap();
                for (int i = 0; i < labelsArray.length(); i++) {
                    JSONObject label = labelsArray.getJSONObject(i);
                    labels.put(label.getString("key"), label.getString("value"));
                }
            }

            // attributes is always a list, empty when the key is absent.
            attributes = new ArrayList();
            if (!json.isNull("attributes")) {
                JSONArray attributesArray = json.getJSONArray("attributes");
                for (int i = 0; i < attributesArray.length(); i++) {
                    attributes.add(attributesArray.getString(i));
                }
            }
            // customerFacingMessage is private, so only toStore reads it; it stays null when
            // absent.
            if (!json.isNull("customerfacingmessage")) {
                customerFacingMessage = json.getString("customerfacingmessage");
            }
            // Delivery and pickup default to false when their keys are missing.
            if (json.has("candeliver")) {
                supportsDelivery = json.getBoolean("candeliver");
            }
            if (json.has("canpickup")) {
                supportsPickup = json.getBoolean("canpickup");
            }
            // optBoolean gives false for any of these three keys when missing.
            acceptsOrdersBeforeOpening = json.optBoolean("acceptsordersbeforeopening");
            acceptsOrdersUntilClosing = json.optBoolean("acceptsordersuntilclosing");
            currentlyOpen = json.optBoolean("iscurrentlyopen");
           // Keeps the "drabelio" value as raw text, which is the JSON form of the object, or an
           // empty string when absent. toStore passes it on through setDrabeLioExtraRaw.
           drabeLioExtra= json.optString("drabelio");



        } catch (JSONException jsonex) {
            throw sneakyThrow(jsonex);
        }
    }

    /**
     * Builds a new Store on each call; id is used both as the store id and as the store order id.
     */
    public Store toStore() {
        Store store = new Store();
        store.setCrossStreet(crossStreet);
        store.setStoreId(id);
        store.setStoreOrderId(id);
        store.setName(name);
        store.setStoreName(storeName);
        store.setSlug(slug);
        store.setCustomerFacingMessage(customerFacingMessage);
        // The address takes street, city, state and zip, with the second and sixth constructor
        // arguments null; the cross street is set separately above.
        store.setAddress(new Address(streetAddress, null,
                city,
                state,
                zip,
                null));

        store.setLatitude(latitude);
        store.setLongitude(longitude);
        store.setPhone(phone);
        store.setStoreNumber(storeNumber);
        store.setSupportsTips(supportsTips);
        // supportsGooglePay is false when "drabelio" was absent, since the constructor never
        // assigned it.
        store.setSupportsGooglePay(supportsGooglePay);
        store.setSuggestedTipPercentage(suggestedTipPercentage);
        store.setSupportsDispatch(supportsDispatch);
        store.setSupportsElvetro(supportsElvetro);
        store.setSupportDriveThru(supportsDriveThru);
        store.setSupportsDineIn(supportsDineIn);
        // Delivery and pickup flags come from "candeliver" and "canpickup", not from keys named
        // for support.
        store.setSupportsDelivery(supportsDelivery);
        store.setSupportsPickup(supportsPickup);
        store.setSupportsOrderAhead(supportsOrderAhead);
        store.setSupportsSpecialInstructions(supportsSpecialInstructions);
        store.setAdvanceOnly(advanceOnly);
        store.setAdvanceOrderDays(advanceOrderDays);
        store.setAvailable(available);
        store.setAvailabilityMessage(availabilityMessage);
        store.setLabels(labels);
        store.setAttributes(attributes);
        // recentlyOrdered is always false for stores built here.
        store.setRecentlyOrdered(false);
        store.setUtcOffset(utcOffset);
        store.setMinimumDeliveryOrder(minimumDeliveryOrder);
        // Passes the raw "drabelio" text, empty when the key was absent.
        store.setDrabeLioExtraRaw(drabeLioExtra);
        store.setMobileUrl(mobileUrl);
        // cateringUrl is null here when the JSON had no "drabelio" key, and empty when the key
        // existed without a usable URL.
        store.setCateringUrl(cateringUrl);
        store.setAcceptsOrdersBeforeOpening(acceptsOrdersBeforeOpening);
        store.setAcceptsOrdersUntilClosing(acceptsOrdersUntilClosing);
        store.setCurrentlyOpen(currentlyOpen);

        return store;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
