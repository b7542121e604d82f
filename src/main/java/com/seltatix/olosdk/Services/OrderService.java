/*
 * Order actions keyed by order reference: cancel and edit POST an empty body, status uses GET, and
 * each wraps the returned JSON in a model object. Cancel and status give an OrderRecord, while
 * edit gives a BasketResponse. These calls do not consult ApiClient.useAuth.
 */
package com.seltatix.olosdk.Services;

import app.basket.json.BasketResponse;
import app.basket.json.OrderRecord;
import api.ApiPaths.StorePaths;

import org.json.JSONObject;

public abstract class OrderService {
    private static ApiClient api = ApiClient.getInstance();

    public static OrderRecord cancelOrder (String orderRef) {

        JSONObject cancelOrderResponse = api.post(StorePaths.order_cancel, "", orderRef); //POST with no body
        OrderRecord result = new OrderRecord(cancelOrderResponse);
        return result;

    }

    public static BasketResponse editOrder (String orderRef) {

        JSONObject editOrderResponse = api.post(StorePaths.order_edit, "", orderRef); //POST with no body

        BasketResponse result = new BasketResponse(editOrderResponse);
        return result;

    }


    public static OrderRecord getOrderStatus (String orderRef) {

        JSONObject getOrderStatusResponse = api.get(StorePaths.order_status_byref, orderRef);
        OrderRecord result = new OrderRecord(getOrderStatusResponse);
        return result;

    }

}
