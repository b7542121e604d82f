/*
 * Configures the shared WebService for these API paths. It adds authorization, device id and
 * content type headers to each request and builds request URLs in one of two modes. configureHost
 * sets the base URL and the static token. configureEndpoint also installs a UrlBuilder and
 * switches every later request to ENDPOINT mode.
 */
package com.seltatix.olosdk.Services;

import android.content.Context;

import java.util.ArrayList;

import api.ApiPaths;
import drabelio.app.DeviceId;
import endpoint.Endpoint;
import okhttp3.Request;
import webservice.WebService;

/**
 * Singleton web service. The token, the resolvers and the URL mode are static, so configuring
 * it affects every caller.
 */
public class OloWebService extends WebService {
    private static OloWebService instance;
    private static String authToken = "";
    private static HostResolver hostResolver = HostResolver.SimpleHostResolver.INSTANCE;
    private static UrlBuilder endpointResolver = UrlBuilder.SimpleUrlBuilder.INSTANCE;

    /**
     * The different URL resolution modes the service currently supports.
     */
    private enum UrlMode {
        HOST,
        ENDPOINT
    }

    /** Current URL resolution strategy. */
    private static UrlMode urlMode = UrlMode.HOST;

    private OloWebService() {
    }

    public static OloWebService getInstance() {
        // Created lazily on the first call; later calls return the same instance.
        if (instance == null) {
            instance = new OloWebService();
        }
        return instance;
    }

    @Override
    protected void addHeaders(String method, Request.Builder borRequest) {
        super.addHeaders(method, borRequest);
        // An empty token, which is the initial value, sends no Authorization header.
        if (!authToken.isEmpty()) {
            borRequest.addHeader("Authorization", "OloKey " + authToken);
        }
        Context context = appContext;
        // Every request carries the device id, whatever its method.
        String deviceId = DeviceId.getId(context);
        borRequest.addHeader("X-Device-Id", deviceId);
        // Use the same content-type for both POST and PUT
        String postMethod = "POST";
        // Only POST and PUT get the JSON content type; GET and DELETE go without it.
        if (postMethod.equals(method) || "PUT".equals(method)) {
            borRequest.addHeader("Content-Type", "application/json");
        }
    }

    @Override
    protected String buildRequestUrl(Endpoint endpoint, String path, Object... params) {
        switch (urlMode) {
            case HOST:
                String host = hostResolver.resolveHost(getBaseUrl(), endpoint);
                // HOST mode appends the path to the resolved host; params are passed on only in
                // ENDPOINT mode.
                return host + path;
            case ENDPOINT:
                return endpointResolver.buildUrl(getBaseUrl(), endpoint, path, params);
            default:
                // Gives the same result as HOST.
                return hostResolver.resolveHost(getBaseUrl(), endpoint) + path;
        }
    }

    @Override
    public ArrayList getPaths() {
        return ApiPaths.PATHS;
    }

    public void configureHost(Context context, String baseUrl, String authToken, boolean bypassSSLCheck) {
        super.configure(context, baseUrl, bypassSSLCheck);
        // The new token applies to headers added from now on.
        OloWebService.authToken = authToken;
    }

    public void configureEndpoint(Context context, String baseUrl, String authToken, boolean bypassSSLCheck, UrlBuilder endpointResolver) {
        this.configureHost(context, baseUrl, authToken, bypassSSLCheck);
        OloWebService.endpointResolver = endpointResolver;
        // Set after configureHost so that the base URL and token are in place first; configureHost
        // alone never changes the mode.
        urlMode = UrlMode.ENDPOINT;
    }
}
