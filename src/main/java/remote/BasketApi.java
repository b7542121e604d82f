/*
 * Fetches the ordering API's upsell suggestions for one basket and copies them into a
 * BasketSummary, marking the summary successful only when the reply carries both id lists.
 */
package remote;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketSummary;
import com.seltatix.olosdk.Services.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiPaths;

/** The basket summary of the ordering API: what it suggests adding to a basket. */
public class BasketApi {

    public BasketSummary fetchSummary(Basket basket) throws DrabeLioException, JSONException {
        // A GET on the upsell path with the basket's id. Failures of the call come out as
        // DrabeLioException.
        JSONObject reply = ApiClient.getInstance().get(ApiPaths.StorePaths.baskets_upsell, basket.basketId);
        BasketSummary summary = new BasketSummary();
        // If either key is missing, the summary comes back empty with isSuccessful false instead
        // of throwing.
        summary.isSuccessful = reply.has("categoryids") && reply.has("chainproductids");
        if (summary.isSuccessful) {
            JSONArray categories = reply.getJSONArray("categoryids");
            for (int i = 0; i < categories.length(); i++) {
                // getLong throws JSONException for an entry that is not a number, so one bad id
                // fails the whole fetch.
                summary.categoryIds.add(categories.getLong(i));
            }
            JSONArray products = reply.getJSONArray("chainproductids");
            for (int i = 0; i < products.length(); i++) {
                summary.chainProductIds.add(products.getLong(i));
            }
        }
        return summary;
    }
}
