/*
 * Holds one process-wide BasketLookup. initialize creates the instance once, logging and ignoring
 * later calls, and getInstance returns it or null before then. dispatchEvent asks the lookup to
 * run lookupBasket for the given CacheMode.
 */
package app.data;

import com.seltatix.DrabeLioCoreSDK.Models.BasketLookupResult;

import logging.Logger;
import app.model.CacheMode;
import app.checkout2.BasketLookup;

public class StoreManager {

    private static StoreManager instance;
    private BasketLookup sdkConfig;

    private StoreManager(BasketLookup sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public static void initialize(BasketLookup sdkConfig){
        if(instance != null){
            Logger.e("Instance is already initialized");
            return;
        }

        instance = new StoreManager(sdkConfig);
    }

    public static StoreManager getInstance(){
        return instance;
    }

    public BasketLookupResult dispatchEvent(CacheMode mode) {
        sdkConfig.lookupBasket(mode);
        return null;
    }
}
