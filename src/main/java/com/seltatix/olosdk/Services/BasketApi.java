/*
 * Static wrappers over basket endpoints. Each method builds a JSON request body and sends it
 * through the single ApiClient fetched in the static initializer, with the basket id and other
 * values as path arguments. The JSON reply is wrapped in a model such as BasketResponse or
 * OrderRecord. Several calls read ApiClient.useAuth at call time to pick an authenticated or
 * anonymous path, or to add an auth token. Some methods without a throws clause wrap their work in
 * try and pass any failure on unchecked through sneakyThrow; others declare JSONException. Product
 * batch calls read an errors array from the reply and either throw it as
 * OloInvalidProductBatchException or return it beside the basket.
 */
package com.seltatix.olosdk.Services;

import com.seltatix.olosdk.Exception.OloInvalidProductBatchException;

import api.ApiPaths;
import app.basket.json.AccountBalance;
import olojson.BasketProductsResponse;
import app.basket.json.BasketItemRequestJson;
import app.basket.json.BasketResponse;
import app.basket.json.BasketTotalsJson;
import app.basket.json.BasketTransferJson;
import app.basket.json.BillingSchemeJson;
import app.basket.json.CustomFieldJson;
import app.basket.json.DeliveryAddress;
import app.basket.json.FavoriteOrderDto;
import app.basket.json.OrderRecord;
import app.basket.json.PaymentRequestJson;
import app.basket.json.ProductMessageJson;
import olojson.BasketTimeWantedJson;
import app.basket.json.UserRequestJson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasketApi {
    /**
     * Type names that can be given as the type argument of getBillingScheme or findBillingScheme,
     * which compare them by equals with each scheme's type.
     */
    public static String payInStoreType = "payinstore";
    public static String giftCardType = "giftcard";
    public static String creditCardType = "creditcard";
    private static ApiClient api = null;

    static {
        // Set once when the class loads, and every method below shares this client.
        api = ApiClient.getInstance();
    }

    /**
     * Posts {"vendorid": vendorId} with basketId as the path argument; vendorId 42 gives the body
     * {"vendorid":42}, and the whole reply becomes the BasketTransferJson.
     */
    public static BasketTransferJson transferBasket(String basketId, long vendorId) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("vendorid", vendorId);
        JSONObject transfer = api.post(ApiPaths.StorePaths.baskets_transfer, request.toString(), basketId);
        return new BasketTransferJson(transfer);
    }

    public static BasketResponse updateBasketProducts(String basketId, BasketItemRequestJson[] items) {
        try {
            JSONObject request = new JSONObject();
            JSONArray products = new JSONArray();

            int index;
            // Each item's toJson goes to the same index, so product order matches the items array;
            // an empty array sends "products": [].
            for(index = 0; index < items.length; ++index) {
                BasketItemRequestJson item = items[index];
                products.put(index, item.toJson());
            }

            request.put("products", products);
            JSONObject updateProduct = api.put(ApiPaths.StorePaths.baskets_update_products, request.toString(), basketId);
            // getJSONArray throws when the reply has no errors array, and that JSONException
            // reaches the caller unchecked through the catch below.
            JSONArray jsonArray = updateProduct.getJSONArray("errors");
            ArrayList<ProductMessageJson> errors = new ArrayList();

            for(int errorIndex = 0; errorIndex < jsonArray.length(); ++errorIndex) {
                errors.add(new ProductMessageJson(jsonArray.getJSONObject(errorIndex)));
            }

            // A single error rejects the whole batch: with two items and one error in the reply,
            // the exception carries that one message and the basket is not parsed.
            if (!errors.isEmpty()) {
                throw new OloInvalidProductBatchException(errors);
            } else {
                return new BasketResponse(updateProduct.getJSONObject("basket"));
            }
        } catch (Throwable throwable) {
            // Rethrows whatever arrived as the same object, including the batch exception thrown
            // just above.
            throw sneakyThrow(throwable);
        }
    }

    public static BasketTotalsJson validateBasket(String basketId) {
        // Posts no body, and the reply is read as basket totals.
        JSONObject validation = api.post(ApiPaths.StorePaths.baskets_validate, null, basketId);
        return new BasketTotalsJson(validation);
    }

    /**
     * Unlike addProducts, errors do not throw here: they are returned together with the parsed
     * basket, so the caller decides how to handle a partial failure. Items are serialized with
     * toChainJson rather than toJson.
     */
    public static BasketProductsResponse addProductsByChainId(String basketId, BasketItemRequestJson[] items) throws JSONException {
        JSONObject request = new JSONObject();
        JSONArray products = new JSONArray();

        int index;
        for(index = 0; index < items.length; ++index) {
            BasketItemRequestJson item = items[index];
            products.put(index, item.toChainJson());
        }

        request.put("products", products);
        JSONObject addProductsPayload = api.post(ApiPaths.StorePaths.baskets_add_products_byChainId, request.toString(), basketId);
        JSONArray jsonArray = addProductsPayload.getJSONArray("errors");
        ArrayList<ProductMessageJson> errors = new ArrayList();

        // index is reused from the product loop and reset to 0 for the error loop.
        for(index = 0; index < jsonArray.length(); ++index) {
            errors.add(new ProductMessageJson(jsonArray.getJSONObject(index)));
        }

        BasketResponse basket = new BasketResponse(addProductsPayload.getJSONObject("basket"));
        return new BasketProductsResponse(basket, errors);
    }

    public static BasketResponse addProducts(String basketId, BasketItemRequestJson[] items) {
        try {
            JSONObject request = new JSONObject();
            JSONArray products = new JSONArray();

            int index;
            for(index = 0; index < items.length; ++index) {
                BasketItemRequestJson item = items[index];
                products.put(index, item.toJson());
            }

            request.put("products", products);
            // Posts to the add path, where updateBasketProducts uses PUT; error handling is the
            // same, and the basket is read from the reply's basket key.
            JSONObject addProductsPayload = api.post(ApiPaths.StorePaths.baskets_add_products, request.toString(), basketId);
            JSONArray jsonArray = addProductsPayload.getJSONArray("errors");
            ArrayList<ProductMessageJson> errors = new ArrayList();

            for(int errorIndex = 0; errorIndex < jsonArray.length(); ++errorIndex) {
                errors.add(new ProductMessageJson(jsonArray.getJSONObject(errorIndex)));
            }

            if (!errors.isEmpty()) {
                throw new OloInvalidProductBatchException(errors);
            } else {
                return new BasketResponse(addProductsPayload.getJSONObject("basket"));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static BasketResponse applyCoupon(String basketId, String couponCode) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("couponcode", couponCode);
        // The whole reply, not a nested basket key, is taken as the basket.
        JSONObject applyCoupon = api.put(ApiPaths.StorePaths.baskets_apply_coupon, request.toString(), basketId);
        return new BasketResponse(applyCoupon);
    }

    public static BasketResponse createBasket(long vendorId, String authToken) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("vendorid", vendorId);
        // The authtoken key is sent only in auth mode. A null token is written as JSONObject.NULL
        // because putting a plain null removes the key in org.json. With useAuth on, vendor 7 and
        // no token, the body is {"vendorid":7,"authtoken":null}.
        if (ApiClient.useAuth) {
            request.put("authtoken", authToken == null ? JSONObject.NULL : authToken);
        }

        JSONObject createBasket = api.post(ApiPaths.StorePaths.baskets_create, request.toString());
        return new BasketResponse(createBasket);
    }

    private static BasketResponse createFavouriteBasket(JSONObject request, String authToken) {
        JSONObject createBasket;
        // Auth mode passes the token as a path argument to the authenticated path; otherwise the
        // anonymous path gets the body alone.
        if (ApiClient.useAuth) {
            createBasket = api.post(ApiPaths.StorePaths.baskets_create_fav, request.toString(), authToken);
        } else {
            createBasket = api.post(ApiPaths.StorePaths.baskets_create_fav_no_auth, request.toString());
        }

        return new BasketResponse(createBasket);
    }

    public static BasketResponse createBasketFromFavourite(FavoriteOrderDto favoriteOrder, String authToken, Boolean ignoreUnavailable) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("faveid", favoriteOrder.favoriteOrderId);
        // ignoreUnavailable is a Boolean, so put(String, Object) is chosen, and a null value
        // removes the key from the body.
        request.put("ignoreunavailableproducts", ignoreUnavailable);
        return createFavouriteBasket(request, authToken);
    }

    public static BasketResponse createBasketFromOrder(OrderRecord orderRecord, String authToken) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("id", orderRecord.orderId);

        JSONObject response;
        // Same auth switch as createFavouriteBasket, with a body that holds only the order id.
        if (ApiClient.useAuth) {
            response = api.post(ApiPaths.StorePaths.baskets_create_order, request.toString(), authToken);
        } else {
            response = api.post(ApiPaths.StorePaths.baskets_create_order_no_auth, request.toString());
        }

        return new BasketResponse(response);
    }

    public static BasketResponse createBasketFromOrderWithOptions(OrderRecord orderRecord, String authToken, Boolean ignoreUnavailable) throws JSONException {
        JSONObject request = new JSONObject();
        request.put("id", orderRecord.orderId);
        // The only difference from createBasketFromOrder is this extra flag, which a null Boolean
        // leaves out of the body.
        request.put("ignoreunavailableproducts", ignoreUnavailable);

        JSONObject response;
        if (ApiClient.useAuth) {
            response = api.post(ApiPaths.StorePaths.baskets_create_order, request.toString(), authToken);
        } else {
            response = api.post(ApiPaths.StorePaths.baskets_create_order_no_auth, request.toString());
        }

        return new BasketResponse(response);
    }

    public static BasketResponse deleteProduct(String basketId, long productId) {
        // Both basketId and productId are path arguments, and there is no body.
        JSONObject response = api.delete(ApiPaths.StorePaths.baskets_delete_product, null, basketId, productId);
        return new BasketResponse(response);
    }

    public static BasketResponse getBasket(String basketId) {
        JSONObject response = api.get(ApiPaths.StorePaths.baskets, basketId);
        return new BasketResponse(response);
    }

    public static BillingSchemeJson getBillingScheme(String basketId, String type) {
        BillingSchemeJson[] scheme = getBillingSchemes(basketId);
        // Fetches every scheme for the basket and returns the first whose type matches, or null
        // when none does.
        return findBillingScheme(scheme, type);
    }

    public static BillingSchemeJson findBillingScheme(BillingSchemeJson[] schemes, String type) {
        for (BillingSchemeJson scheme : schemes) {
            // type must be non-null because equals is called on it; an empty schemes array returns
            // null.
            if (type.equals(scheme.type)) {
                return scheme;
            }
        }

        return null;
    }

    public static BillingSchemeJson[] getBillingSchemes(String basketId) {
        JSONObject response = api.get(ApiPaths.StorePaths.baskets_billing_schemes, basketId);
        return parseBillingSchemes(response);
    }

    public static DeliveryAddress getDeliveryAddress(String basketId) {
        JSONObject response = api.get(ApiPaths.StorePaths.baskets_get_delivery_address, basketId);
        return new DeliveryAddress(response);
    }

    public static AccountBalance retrieveGiftCardBalance(String basketId, String billingSchemeId, String cardNumber, String pin) {
        try {
            JSONObject request = new JSONObject();
            request.put("cardnumber", cardNumber);
            request.put("pin", pin);
            // The card number and pin travel in the body; the basket and billing scheme ids are
            // path arguments.
            JSONObject retrieveBalance = api.post(ApiPaths.StorePaths.baskets_billing_schemes_retrieve_balance, request.toString(), basketId, billingSchemeId);
            return new AccountBalance(retrieveBalance);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static BillingSchemeJson[] parseBillingSchemes(JSONObject response) {
        try {
            // The billingschemes key is required: a reply without it fails with a JSONException,
            // which is rethrown unchecked. The result keeps the reply's order.
            JSONArray schemesJson = response.getJSONArray("billingschemes");
            BillingSchemeJson[] schemes = new BillingSchemeJson[schemesJson.length()];

            for (int index = 0; index < schemesJson.length(); ++index) {
                JSONObject schemeJson = schemesJson.getJSONObject(index);
                schemes[index] = new BillingSchemeJson(schemeJson);
            }

            return schemes;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static BasketResponse removeCoupon(String basketId) {
        JSONObject response = api.delete(ApiPaths.StorePaths.baskets_remove_coupon, null, basketId);
        return new BasketResponse(response);
    }

    public static BasketResponse removeLoyalty(String basketId, long reference) {
        // reference is passed as a path argument to the by-reference removal path.
        JSONObject response = api.delete(ApiPaths.StorePaths.baskets_remove_loyalty_byref, null, basketId, reference);
        return new BasketResponse(response);
    }

    public static BasketResponse setCustomField(String basketId, CustomFieldJson customField) {
        // The body is exactly customField.toJson(), sent with PUT.
        JSONObject request = customField.toJson();
        JSONObject response = api.put(ApiPaths.StorePaths.baskets_set_custom_field, request.toString(), basketId);
        return new BasketResponse(response);
    }

    public static BasketResponse setDeliveryMode(String basketId, String deliveryMode) {
        try {
            JSONObject request = new JSONObject();
            request.put("deliverymode", deliveryMode);
            // Sends PUT {"deliverymode": deliveryMode}; a null mode removes the key, so the body
            // would be {}.
            JSONObject setDeliveryMode = api.put(ApiPaths.StorePaths.baskets_set_delivery_mode, request.toString(), basketId);
            return new BasketResponse(setDeliveryMode);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static BasketResponse setDispatchAddress(String basketId, DeliveryAddress address) {
        JSONObject request = address.toJson();
        JSONObject setDispatchAddress = api.put(ApiPaths.StorePaths.baskets_set_dispatch_address, request.toString(), basketId);
        return new BasketResponse(setDispatchAddress);
    }

    public static BasketResponse setTimeWanted(String basketId, BasketTimeWantedJson timeWanted) throws JSONException {
        JSONObject request = timeWanted.toJson();
        JSONObject setTimeWanted = api.put(ApiPaths.StorePaths.baskets_set_timewanted, request.toString(), basketId);
        return new BasketResponse(setTimeWanted);
    }

    public static BasketResponse clearTimeWanted(String basketId) {
        // Uses the same path as setTimeWanted, but with DELETE and no body.
        JSONObject clearTimeWanted = api.delete(ApiPaths.StorePaths.baskets_set_timewanted, null, basketId);
        return new BasketResponse(clearTimeWanted);
    }

    public static BasketResponse setTip(String basketId, double amount) {
        try {
            JSONObject request = new JSONObject();
            // org.json rejects NaN and infinite doubles with a JSONException, which then leaves
            // unchecked; an amount of 2.5 gives {"amount":2.5}.
            request.put("amount", amount);
            JSONObject setTip = api.put(ApiPaths.StorePaths.baskets_set_tip, request.toString(), basketId);
            return new BasketResponse(setTip);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static OrderRecord submitMultipleBaskets(String basketId, UserRequestJson userRequest) throws JSONException {
        // Submission goes through postWithRetry with ApiClient.timeoutSeconds, and the body's
        // content depends on useAuth through toJson(useAuth).
        JSONObject response = api.postWithRetry(ApiClient.timeoutSeconds, ApiPaths.StorePaths.baskets_submit_multiple, userRequest.toJson(ApiClient.useAuth).toString(), basketId);
        return new OrderRecord(response);
    }

    public static OrderRecord submitBasket(String basketId, PaymentRequestJson paymentRequest) throws JSONException {
        // Same retrying post as submitMultipleBaskets, with the payment request as the body and
        // the reply read as the placed order.
        JSONObject response = api.postWithRetry(ApiClient.timeoutSeconds, ApiPaths.StorePaths.baskets_submit, paymentRequest.toJson(ApiClient.useAuth).toString(), basketId);
        return new OrderRecord(response);
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t), so the
        // compiler treats that branch as ending.
        throw (T) thrown;
    }
}
