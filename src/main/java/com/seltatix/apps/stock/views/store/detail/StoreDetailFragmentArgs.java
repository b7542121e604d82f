/*
 * Reads the store-detail screen's navigation arguments out of the Bundle it wraps, with one getter
 * per key. An absent string key reads as an empty string and an absent flag as false, so the store
 * wrapper is the only value that can come back null. fromBundle is the way in, and toBundle hands
 * back a copy of the same keys.
 */
package com.seltatix.apps.stock.views.store.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.seltatix.apps.stock.views.store.StoreWrapper;

/**
 * The store-details destination's arguments, as GlobalNavDirections.StoreDetailsAction writes
 * them: a store id or number, or the store itself; isFromLink when a link opened the screen.
 */
public class StoreDetailFragmentArgs implements NavArgs {
    private final Bundle arguments;

    private StoreDetailFragmentArgs(Bundle arguments) {
        this.arguments = arguments;
    }

    @NonNull
    public static StoreDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        // The class loader must be set before getParcelable can rebuild the StoreWrapper in
        // getStoreWrapper.
        bundle.setClassLoader(StoreDetailFragmentArgs.class.getClassLoader());
        return new StoreDetailFragmentArgs(bundle);
    }

    @NonNull
    public String getStoreId() {
        return arguments.getString("storeId", "");
    }

    @NonNull
    public String getStoreNumber() {
        return arguments.getString("storeNumber", "");
    }

    @Nullable
    public StoreWrapper getStoreWrapper() {
        return arguments.getParcelable("storeWrapper");
    }

    public boolean getIsSelecting() {
        return arguments.getBoolean("isSelecting", false);
    }

    public boolean getIsChangeOrderLocation() {
        return arguments.getBoolean("isChangeOrderLocation", false);
    }

    public boolean isFromLink() {
        return arguments.getBoolean("isFromLink", false);
    }

    @NonNull
    public Bundle toBundle() {
        // A copy, so a caller that changes the returned Bundle leaves these arguments as they
        // were.
        return new Bundle(arguments);
    }
}
