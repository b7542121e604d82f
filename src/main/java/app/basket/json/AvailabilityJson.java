/*
 * Reads an availability object from JSON into public fields and copies those fields, unchanged and
 * in the same order, into either a product or a product-modifier availability model. The
 * constructor must succeed before either conversion is used. A missing required key ends
 * construction with the JSONException thrown by org.json.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.ProductAvailability;
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierAvailability;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class AvailabilityJson {

    public boolean always;
    public String description;
    public String endDate;
    public boolean isDisabled;
    public boolean now;
    public String startDate;

    public AvailabilityJson(JSONObject jsonData) {
        try {
            always = jsonData.getBoolean("always");
            description = jsonData.getString("description");
            endDate = jsonData.getString("enddate");
            // Only isdisabled is optional: optBoolean gives false when the key is absent, while
            // the other five keys must be present.
            isDisabled = jsonData.optBoolean("isdisabled");
            now = jsonData.getBoolean("now");
            startDate = jsonData.getString("startdate");
        } catch (Throwable ex) {
            // rethrow never returns; the throw keyword only lets the compiler see that the
            // constructor ends here.
            throw rethrow(ex);
        }
    }

    public ProductAvailability toProductAvailability() {
        return new ProductAvailability(always, description, endDate, isDisabled, now, startDate);
    }

    public ProductModifierAvailability toProductModifierAvailability() {
        return new ProductModifierAvailability(always, description, endDate, isDisabled, now, startDate);
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
