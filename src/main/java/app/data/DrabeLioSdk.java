/*
 * Keeps one process-wide SDK object that pairs an API key with a BasketApi. initialize builds it
 * for the given SdkType, getInstance returns it (or null before the first call), and
 * getBasketSummary forwards the basket to BasketApi.fetchSummary.
 */
package app.data;

import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException;
import com.seltatix.DrabeLioCoreSDK.Models.Basket;
import com.seltatix.DrabeLioCoreSDK.Models.BasketSummary;

import org.json.JSONException;

import remote.BasketApi;

public class DrabeLioSdk {

    private static DrabeLioSdk instance;

    private BasketApi basketService;
    private final String apiKey;

    private DrabeLioSdk(String apiKey, BasketApi basketService){
        this.apiKey = apiKey;
        this.basketService = basketService;
    }

    public BasketSummary getBasketSummary(Basket basket) throws DrabeLioException, JSONException {
        return basketService.fetchSummary(basket);
    }

    public enum SdkType {
        DrabeLio,
    }

    /**
     * Unlike the manager singletons, this has no guard: each call builds a new instance and
     * replaces any earlier one.
     */
    public static void initialize(String apiKey, SdkType sdkType){
        switch (sdkType){
            case DrabeLio: {
                instance = new DrabeLioSdk(apiKey, new BasketApi());
                return;
            }

            default: return;
        }
    }

    public static DrabeLioSdk getInstance(){
        return instance;
    }
}
