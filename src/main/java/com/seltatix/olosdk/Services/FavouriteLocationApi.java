/*
 * Static calls for a user's favourite locations, sharing one ApiClient set in the static
 * initializer. When ApiClient.useAuth is on, each method picks the authenticated path with the
 * token as a path argument; otherwise it picks the anonymous path without the token. Replies are
 * read as VendorSummary values.
 */
package com.seltatix.olosdk.Services;

import api.ApiPaths;
import app.basket.json.VendorSummary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class FavouriteLocationApi {
    private static ApiClient apiClient;

    static {
        apiClient = ApiClient.getInstance();
    }

    public static VendorSummary createFavouriteLocation(long vendorId, String authToken) throws JSONException {
        JSONObject response;
        if (ApiClient.useAuth) {
            // The body is null; the token and the vendor id are both path arguments, in that
            // order.
            response = apiClient.post(ApiPaths.StorePaths.user_create_fav_location, null, authToken, vendorId);
        } else {
            response = apiClient.post(ApiPaths.StorePaths.user_create_fav_location_no_auth, null, vendorId);
        }

        return new VendorSummary(response);
    }

    public static void deleteFavouriteLocation(long vendorId, String authToken) {
        if (ApiClient.useAuth) {
            // Nothing is returned, and the reply is not read.
            apiClient.delete(ApiPaths.StorePaths.user_delete_fav_location, null, authToken, vendorId);
        } else {
            apiClient.delete(ApiPaths.StorePaths.user_delete_fav_location_no_auth, null, vendorId);
        }

    }

    public static VendorSummary[] getFavouriteLocations(String authToken) {
        JSONObject response;
        if (ApiClient.useAuth) {
            response = apiClient.get(ApiPaths.StorePaths.user_get_fav_location, authToken);
        } else {
            response = apiClient.get(ApiPaths.StorePaths.user_get_fav_location_no_auth);
        }

        return parseFavouriteLocations(response);
    }

    private static VendorSummary[] parseFavouriteLocations(JSONObject response) {
        try {
            // optJSONArray returns null for a missing favelocations key, so a reply without it
            // yields an empty array rather than an exception.
            JSONArray locationsJson = response.optJSONArray("favelocations");
            if (locationsJson == null) {
                return new VendorSummary[0];
            } else {
                VendorSummary[] locations = new VendorSummary[locationsJson.length()];

                // Order follows the reply; an entry that is not an object makes getJSONObject
                // throw, and that exception leaves unchecked.
                for (int index = 0; index < locationsJson.length(); ++index) {
                    JSONObject locationJson = locationsJson.getJSONObject(index);
                    locations[index] = new VendorSummary(locationJson);
                }

                return locations;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast keeps the original throwable; the return type only lets callers write
        // throw sneakyThrow(t).
        throw (T) thrown;
    }
}
