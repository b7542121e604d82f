/*
 * Subclasses call configure first. It sets the base URL and replaces the default client with one
 * that has a 60-second read timeout; buildRequestUrl then prepends that base URL to each formatted
 * path. send and sendWithRetry build a single request and let the subclass add its headers. They
 * then execute the request synchronously and hand the status code and body text to parse, which
 * returns a JSONObject or throws.
 */
package webservice;

import android.content.Context;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import api.ApiPaths.StorePaths;
import endpoint.Endpoint;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the ordering API's calls over HTTP and hands back the JSON answer. A subclass adds its
 * headers and decides the URL of each call. An answer other than 2xx is thrown as a
 * DrabeLioException with the server's "message" and its error number ("num") as the code.
 */
public abstract class WebService {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    protected Context appContext;
    private String baseUrl = "";
    private OkHttpClient client = new OkHttpClient();

    public void configure(Context context, String baseUrl, boolean bypassSSLCheck) {
        // Keeping the application context, when there is one, avoids holding on to a passed
        // activity.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.baseUrl = baseUrl;
        // Until configure runs, the default client with OkHttp's default timeouts is used and
        // baseUrl is empty, so each URL is just the bare path.
        this.client = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public abstract ArrayList getPaths();

    protected void addHeaders(String method, Request.Builder request) {
        request.addHeader("Accept", "application/json");
    }

    /**
     * The default ignores the endpoint and params, because the path arrives already formatted from
     * endpoint.format(params).
     */
    protected String buildRequestUrl(Endpoint endpoint, String path, Object... params) {
        return baseUrl + path;
    }

    public JSONObject send(String method, StorePaths endpoint, String payload, Object... params) {
        return sendWithRetry(0, method, endpoint, payload, params);
    }

    /** Sends the call, and again up to retryCount times while no answer comes back. */
    public JSONObject sendWithRetry(int retryCount, String method, StorePaths endpoint, String payload, Object... params) {
        Request.Builder request = new Request.Builder().url(buildRequestUrl(endpoint, endpoint.format(params), params));
        addHeaders(method, request);
        // OkHttp requires a body for POST and PUT, so those methods always get one, empty when
        // payload is null. Other methods carry a body only when a payload is given.
        boolean hasBody = "POST".equals(method) || "PUT".equals(method) || payload != null;
        request.method(method, hasBody ? RequestBody.create(payload == null ? "" : payload, JSON) : null);
        IOException failure = null;
        // A retryCount of 2 gives attempts 0, 1 and 2, three in all. Only an IOException, meaning
        // no answer came back, causes another try. Any HTTP status, even 500, goes to parse and
        // ends the loop.
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            // try-with-resources closes each response, releasing its connection, even when parse
            // throws.
            try (Response response = client.newCall(request.build()).execute()) {
                return parse(response.code(), response.body() == null ? "" : response.body().string());
            } catch (IOException e) {
                failure = e;
            }
        }
        // This is reached only after every attempt has failed, and the last IOException becomes
        // the cause.
        throw new DrabeLioException(failure.getMessage(), failure);
    }

    private static JSONObject parse(int code, String body) {
        try {
            // An empty body is read as an empty object. A bodiless success therefore returns {},
            // and an error status with no body falls back to the defaults below.
            JSONObject json = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            if (code >= 200 && code < 300) {
                return json;
            }
            // Example: status 404 with {"message":"Not found"} throws "Not found" with code 404.
            // If the body also has "num":12, the code becomes 12 instead.
            throw new DrabeLioException(json.optString("message", "Unexpected Http Error"), json.has("num") ? json.optInt("num") : code);
        } catch (JSONException e) {
            // A body that is not JSON, such as an HTML page, ends here whatever the status, even
            // 2xx, and the HTTP status is kept as the code.
            throw new DrabeLioException("Unexpected Http Error", code, e);
        }
    }
}
