/*
 * Holds the ordering API's paths as enum constants: each is a template that format fills through
 * String.format with Locale.US. A caller picks a constant and passes the path parameters in
 * template order to get the relative path. PATHS lists every constant in declaration order.
 * parseDate turns one of the API's time strings into a Date, or null.
 */
package api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import endpoint.Endpoint;

/**
 * The ordering API's paths. Each path is a format whose %s take the call's path parameters in
 * order; the "_no_auth" forms leave out the user's token.
 */
public final class ApiPaths {

    public enum StorePaths implements Endpoint {
        restaurants("/restaurants"),
        /**
         * Four parameters, in order latitude, longitude, radius and limit: format(30.5, -97.7, 10,
         * 5) gives "/restaurants/near?lat=30.5&long=-97.7&radius=10&limit=5".
         */
        restaurants_near("/restaurants/near?lat=%s&long=%s&radius=%s&limit=%s"),
        restaurants_byref("/restaurants/byref/%s"),
        restaurant_byid("/restaurants/%s"),
        restaurants_menu("/restaurants/%s/menu?includeimages=%s"),
        /**
         * Takes the restaurant id, then mode, then date.
         */
        restaurant_available_time("/restaurants/%s/times?mode=%s&date=%s"),
        restaurant_calendar("/restaurants/%s/calendars?from=%s&to=%s"),
        restaurant_disclaimer("/restaurants/%s/disclaimers"),
        product_modifiers("/products/%s/modifiers?includeimages=%s"),
        baskets("/baskets/%s"),
        baskets_create("/baskets/create"),
        baskets_create_fav("/baskets/createfromfave/%s"),
        /**
         * Has no %s, so format takes no parameter here.
         */
        baskets_create_fav_no_auth("/baskets/createfromfave"),
        baskets_create_order("/baskets/createfromorder/%s"),
        baskets_create_order_no_auth("/baskets/createfromorder"),
        baskets_transfer("/baskets/%s/transfer"),
        baskets_add_products("/baskets/%s/products/batch"),
        baskets_add_products_byChainId("/baskets/%s/products/bychainid/batch"),
        /**
         * Same template as baskets_add_products; the path alone does not tell the two apart, as
         * with the two coupon constants.
         */
        baskets_update_products("/baskets/%s/products/batch"),
        baskets_delete_product("/baskets/%s/products/%s"),
        baskets_apply_coupon("/baskets/%s/coupon"),
        baskets_remove_coupon("/baskets/%s/coupon"),
        /**
         * Takes the basket first, then the reward reference.
         */
        baskets_remove_loyalty_byref("/baskets/%s/loyaltyrewards/byref/%s"),
        baskets_set_tip("/baskets/%s/tip"),
        baskets_set_timewanted("/baskets/%s/timewanted"),
        baskets_set_delivery_mode("/baskets/%s/deliverymode"),
        baskets_set_dispatch_address("/baskets/%s/dispatchaddress"),
        baskets_get_delivery_address("/baskets/%s/deliveryaddress"),
        baskets_set_custom_field("/baskets/%s/customfields"),
        baskets_validate("/baskets/%s/validate"),
        baskets_upsell("/baskets/%s/upsell"),
        baskets_billing_schemes("/baskets/%s/billingschemes"),
        baskets_billing_schemes_retrieve_balance("/baskets/%s/billingschemes/%s/retrievebalance"),
        baskets_submit("/baskets/%s/submit"),
        baskets_submit_multiple("/baskets/%s/submit/multiplepayments"),
        order_status_byref("/orders/byref/%s"),
        order_cancel("/orders/%s/cancel"),
        order_edit("/orders/%s/edit"),
        /**
         * The %s is the user's token; the _no_auth form below has none.
         */
        user_favs("/users/%s/faves"),
        user_favs_no_auth("/users/faves"),
        user_create_fav("/users/%s/faves"),
        user_create_fav_no_auth("/users/faves"),
        /**
         * Takes the token, then the fave id; the _no_auth form takes only the fave id.
         */
        user_delete_fav("/users/%s/faves/%s"),
        user_delete_fav_no_auth("/users/faves/%s"),
        user_get_fav_location("/users/%s/favelocations"),
        user_get_fav_location_no_auth("/users/favelocations"),
        user_create_fav_location("/users/%s/favelocations/%s"),
        user_create_fav_location_no_auth("/users/favelocations/%s"),
        user_delete_fav_location("/users/%s/favelocations/%s"),
        user_delete_fav_location_no_auth("/users/favelocations/%s"),
        /**
         * Takes the token, then the sortedby value.
         */
        users_billingaccounts("/users/%s/billingaccounts?sortedby=%s"),
        users_billingaccounts_no_auth("/users/billingaccounts?sortedby=%s"),
        users_saved_billingaccounts("/users/%s/billingaccounts/saved"),
        users_saved_billingaccounts_no_auth("/users/billingaccounts/saved"),
        users_delete_billingaccount("/users/%s/billingaccounts/%s"),
        users_delete_billingaccount_no_auth("/users/billingaccounts/%s"),
        user_storedvalue("/users/%s/billingaccounts/%s/storedvalue"),
        user_storedvalue_no_auth("/users/billingaccounts/%s/storedvalue"),
        user_delivery_addresses("/users/%s/userdeliveryaddresses"),
        user_delivery_addresses_no_auth("/users/userdeliveryaddresses"),
        user_delete_delivery_address("/users/%s/userdeliveryaddresses/%s"),
        user_delete_delivery_address_no_auth("/users/userdeliveryaddresses/%s"),
        users_recentorders("/users/%s/recentorders"),
        users_recentorders_no_auth("/users/recentorders"),
        users_manualfire_orders("/users/%s/manualfireorders"),
        users_manualfire_orders_no_auth("/users/manualfireorders");

        public final String path;

        StorePaths(String path) {
            this.path = path;
        }

        /** The path with the parameters put in, in order. */
        public String format(Object... params) {
            // Parameters fill the %s in order: too few throws MissingFormatArgumentException, and
            // extras are ignored.
            return String.format(Locale.US, path, params);
        }
    }

    /**
     * A mutable copy of values() in declaration order; changing it does not change the enum.
     */
    public static final ArrayList<StorePaths> PATHS = new ArrayList<>(Arrays.asList(StorePaths.values()));

    private ApiPaths() {
    }

    /** Reads an ordering API time ("yyyyMMdd HH:mm"); null when it is not one. */
    public static Date parseDate(String time) {
        try {
            // A new formatter per call, so no instance is shared; null gives null, text the
            // pattern cannot read ends in the catch, and parsing uses the default time zone.
            return time == null ? null : new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
