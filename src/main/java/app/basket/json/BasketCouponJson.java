/*
 * Reads a basket coupon's "couponcode" and "description" from JSON into public fields, and
 * toBasketCoupon copies them onto a new SDK BasketCoupon. Both keys are required: a missing one
 * makes the constructor rethrow the checked JSONException without declaring it, so callers get no
 * compile-time warning.
 */
package app.basket.json;

import com.seltatix.DrabeLioCoreSDK.Models.BasketCoupon;

import org.json.JSONException;
import org.json.JSONObject;

public class BasketCouponJson {
    public String code;
    public String description;

    public BasketCouponJson(JSONObject json) {
        try {
            code = json.getString("couponcode");
            description = json.getString("description");
        } catch (JSONException jsonex) {
            throw sneakyThrow(jsonex);
        }
    }

    public BasketCoupon toBasketCoupon() {
        BasketCoupon coupon = new BasketCoupon();
        coupon.couponCode = code;
        coupon.description = description;
        return coupon;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
