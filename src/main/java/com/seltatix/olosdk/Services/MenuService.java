/*
 * Fetches a store's menu and a product's modifier groups from the shared ApiClient, passing the id
 * and the getImage flag as path parameters and wrapping the returned JSON in menu model objects.
 */
package com.seltatix.olosdk.Services;

import app.basket.json.ModifierCategoryData;
import app.basket.json.ProductImageJson;
import api.ApiPaths.StorePaths;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class MenuService {
    private static ApiClient api = ApiClient.getInstance();

    public static ProductImageJson getRestaurantMenu (long storeId, boolean getImage) {

        JSONObject menuResult = api.get(StorePaths.restaurants_menu, storeId, getImage);
        return new ProductImageJson(menuResult);
    }

    public static ModifierCategoryData[] getProductModifiers (long productId, boolean getImage) {

        JSONObject modifiersResult = api.get(StorePaths.product_modifiers, productId, getImage);
        ModifierCategoryData[] result = parseOptionGroups(modifiersResult);
        return result;

    }

    @SneakyThrows
    private static ModifierCategoryData[] parseOptionGroups(JSONObject obj){
        JSONArray modifiers = obj.getJSONArray("optiongroups");
        ModifierCategoryData[] result = new ModifierCategoryData[modifiers.length()];
        for(int i=0; i<modifiers.length(); i++) {
            JSONObject ord = modifiers.getJSONObject(i);
            result[i] = new ModifierCategoryData(ord);
        }
        return result;
    }

}
