/*
 * Sends JSON HTTP requests to a configurable base URL and returns each reply as a String or
 * JSONObject. Any status other than 200 becomes a DrabeLioException. initialize must run first: it
 * stores the Context, base URL and logging flag in static fields, then builds a default d0_2
 * client with a 10 MiB kk.c_2 over the okhttpCache directory if no client is set yet. Each
 * requestString call formats the endpoint path with its params and builds a request for the
 * method. It adds the headers entries, picks a client with or without the interceptor, runs the
 * call synchronously and hands the response to parseResponse.
 */
package app.data;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import drabelio.app.ApiEndpoints;
import logging.Logger;
import kk.a0_2;
import kk.b0_2;
import kk.d0_2;
import kk.f0_2;
import kk.g0_2;
import kk.h0_2;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Content type of every request body built in requestString, including the empty bodies sent
     * for POST and PUT when no body is given.
     */
    public static final b0_2 jsonMediaType = b0_2.g("application/json; charset=utf-8");
    private static ApiClient instance = null;
    /**
     * Replaced by initialize; buildUrl joins it to an endpoint path by plain concatenation, so any
     * separating slash has to come from one of the two strings.
     */
    private static String baseUrl = "http://api.backend.example";
    /**
     * Null until initialize; the default cache directory and the AuthFailure intent in
     * parseResponse both read it.
     */
    private static Context appContext;
    private static boolean loggingEnabled;
    private d0_2 httpClient;
    private a0_2 interceptor;
    /**
     * Every entry is passed to the request builder's a(key, value) on each request, in HashMap
     * iteration order.
     */
    private HashMap headers = new HashMap();

    protected ApiClient() {
    }

    private String buildUrl(String path) {
        return baseUrl + path;
    }

    /**
     * Only status 200 counts as success; any other code, 201 and 204 included, ends in a
     * DrabeLioException.
     */
    private String parseResponse(h0_2 response) throws DrabeLioException, JSONException {
        int httpcode = response.i();
        String responseString = response.b().string();

        if (loggingEnabled) {
            Logger.tag("Response");
            Logger.debug("" + responseString);
        }

        // An error body must be JSON holding "message" and "num". If either is missing, org.json
        // throws JSONException instead of DrabeLioException, and an empty error body gets the
        // generic message.
        if (httpcode != 200) {
            if (responseString.length() > 0) {
                JSONObject jsonObject = new JSONObject(responseString);
                String message = jsonObject.getString("message");
                Logger.tag("AcmeServiceError");
                Logger.debug(message);
                int num = jsonObject.getInt("num");
                // Check for auth token problems
                if (num == 100 || num == 101) {
                    // For num 100 or 101, an Intent with action AuthFailure goes to e1.a_2 for
                    // appContext, and the exception carries a fixed text in place of the server
                    // message.
                    Intent intent = new Intent("AuthFailure");
                    e1.a_2.b(appContext)
                            .d(intent);
                    throw new DrabeLioException("Invalid Auth Token");
                } else if (num >= 200 && num < 300) {
                    throw new DrabeLioException(message);
                } else {
                    throw new DrabeLioException(message);
                }
            } else {
                throw new DrabeLioException("Unexpected Http Error");
            }
        }

        // A 200 with an empty body yields null, which requestJson maps to an empty JSONObject.
        return responseString.length() > 0 ? responseString : null;
    }

    /**
     * A repeat call updates the context, URL and logging flag but keeps the client already built,
     * along with its cache.
     */
    public static void initialize(Context context, String url, boolean enableLogging) {
        appContext = context;
        baseUrl = url;
        loggingEnabled = enableLogging;

        if (getInstance().httpClient == null) {
            configureClient(null, null);
        }
    }

    /**
     * With a null client a default one is built, which reads appContext, so initialize must have
     * run. The interceptor is stored as given on every call, so passing null removes an earlier
     * one.
     */
    public static void configureClient(d0_2 client, a0_2 interceptor) {
        ApiClient self = getInstance();
        if (client == null) {

            File httpCacheDir = new File(appContext.getCacheDir(), "okhttpCache");
            int cacheSize = 10 * 1024 * 1024; // 10 MiB
            kk.c_2 cache = new kk.c_2(httpCacheDir, cacheSize);
            self.httpClient = new d0_2.a_2()
                    .d(cache)
                    .e(20, TimeUnit.SECONDS)
                    .W(20, TimeUnit.SECONDS)
                    .S(20, TimeUnit.SECONDS)
                    .c();
        } else {
            self.httpClient = client;
        }
        self.interceptor = interceptor;
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public JSONObject get(ApiEndpoints.ApiEndpoint endpoint, Object... params) throws DrabeLioException, JSONException {
        return requestJson("GET", endpoint, null, params);
    }

    public JSONObject requestJson(String method, ApiEndpoints.ApiEndpoint endpoint, String body, Object... params) throws DrabeLioException, JSONException {
        String responseString = requestString(method, endpoint, body, params);
        // JSON that is not an object, such as an array, fails here with JSONException.
        JSONObject responseObject = responseString != null ? new JSONObject(responseString) : new JSONObject();
        return responseObject;
    }

    public String requestString(String method, ApiEndpoints.ApiEndpoint endpoint, String body, Object... params) throws DrabeLioException, JSONException {
        // Example: path "/stores/%s" with param "42" becomes baseUrl + "/stores/42". If there are
        // fewer params than format specifiers, String.format throws; extra params are ignored.
        String url = buildUrl(String.format(endpoint.getPath(), params));
        f0_2.a_2 requestBuilder = null;
        // POST and PUT always carry a body, an empty JSON-typed one when body is null; DELETE
        // without a body goes through e() instead.
        if (method == "GET") {
            requestBuilder = new f0_2.a_2()
                    .z(url);
        } else if (method == "POST") {
            if (body != null) {
                g0_2 requestBody = g0_2.create(jsonMediaType, body);
                requestBuilder = new f0_2.a_2()
                        .z(url)
                        .t(requestBody);
            } else {
                g0_2 requestBody = g0_2.create(jsonMediaType, "");
                requestBuilder = new f0_2.a_2()
                        .z(url)
                        .t(requestBody);
            }
        } else if (method == "PUT") {
            if (body != null) {
                g0_2 requestBody = g0_2.create(jsonMediaType, body);
                requestBuilder = new f0_2.a_2()
                        .z(url)
                        .u(requestBody);
            } else {
                g0_2 requestBody = g0_2.create(jsonMediaType, "");
                requestBuilder = new f0_2.a_2()
                        .z(url)
                        .u(requestBody);
            }
        } else if (method == "DELETE") {
            if (body != null) {
                g0_2 requestBody = g0_2.create(jsonMediaType, body);
                requestBuilder = new f0_2.a_2()
                        .z(url)
                        .f(requestBody);
            } else {
                requestBuilder = new f0_2.a_2()
                        .z(url)
                        .e();
            }
        }

        Set keys = headers.entrySet();
        Iterator itr = keys.iterator();

        while (itr.hasNext()) {
            Map.Entry<String, String> pair = (Map.Entry) itr.next();
            requestBuilder.a(pair.getKey(), pair.getValue());
        }

        f0_2 request = requestBuilder.b();

        d0_2 client = null;
        // The interceptor applies only to endpoints in ApiEndpoints.ALL, and for those a new
        // client is built from httpClient on each request; all other endpoints use httpClient
        // itself.
        if (interceptor != null && ApiEndpoints.ALL.contains(endpoint)) {
            client = httpClient.A().a(interceptor).c();
        } else {
            client = httpClient;
        }

        // FirebasePerfOkHttpClient.execute runs the call synchronously while Firebase Performance
        // records it, so this blocks the calling thread until a response arrives or the call
        // fails.
        h0_2 response = FirebasePerfOkHttpClient.execute(client.a(request));
        return parseResponse(response);
    }
}
