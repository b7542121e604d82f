/*
 * Single shared gateway through which the service classes send HTTP requests. Each verb method
 * funnels into request, or postWithRetry into the handler's retry call, handing over the method
 * name, path enum, payload and path parameters and returning the handler's JSONObject. setHandler
 * must run before any request, because handler starts null and every send dereferences it.
 */
package com.seltatix.olosdk.Services;

import com.google.gson.Gson;
import api.ApiPaths.StorePaths;
import webservice.WebService;

import org.json.JSONObject;

public class ApiClient {
    public static int timeoutSeconds = 60;
    /**
     * Read by the service classes on every call to choose between the user-scoped and no-auth path
     * variants.
     */
    public static boolean useAuth = true;
    public static Gson gson = new Gson();
    private WebService handler = null;
    private static ApiClient instance;

    /**
     * Stores the handler on the singleton, so services that cached getInstance() earlier still see
     * it.
     */
    public static void setHandler(WebService listener){
        getInstance().handler = listener;
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return (instance);
    }

    protected ApiClient() {
    }

    public JSONObject delete (StorePaths methodUrl, String payload, Object... pathParams) {
        return request("DELETE", methodUrl, payload, pathParams);
    }

    public JSONObject get (StorePaths methodUrl, Object... pathParams) {
        return request("GET", methodUrl, null, pathParams);
    }

    public JSONObject postWithRetry (int retryCount, StorePaths methodUrl, String payload, Object... pathParams) {

        return handler.sendWithRetry(retryCount, "POST", methodUrl, payload,pathParams);
    }

    public JSONObject post (StorePaths methodUrl, String payload, Object... pathParams) {
        return request("POST", methodUrl, payload, pathParams);
    }

    public JSONObject put (StorePaths methodUrl, String payload, Object... pathParams) {
        return request("PUT", methodUrl, payload, pathParams);
    }
    public JSONObject request (String method, StorePaths methodUrl, String payload, Object... pathParams) {

        return handler.send(method, methodUrl, payload, pathParams);

    }
}
