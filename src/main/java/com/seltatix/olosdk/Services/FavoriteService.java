/*
 * Favourite-order operations built on the shared ApiClient: create, list and delete call the
 * endpoint, and the two reading calls decode the response's faves array into FavoriteOrderDto
 * objects through parseFavorites. ApiClient.useAuth is checked on every call; when true the
 * user-scoped path is used with anonymousUser as the first path parameter, otherwise the no-auth
 * path is used without it.
 */
package com.seltatix.olosdk.Services;

import app.basket.json.FavoriteOrderDto;
import api.ApiPaths.StorePaths;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class FavoriteService {
    private static ApiClient api = ApiClient.getInstance();

    public static FavoriteOrderDto[] createFavorite (String basketId, String name, String anonymousUser) throws JSONException {

        JSONObject requestBody = new JSONObject();
        // The supplied name is sent under the description key alongside the basket id.
        requestBody.put("basketid", basketId);
        requestBody.put("description", name);
        JSONObject createFavoriteResponse = ApiClient.useAuth ? api.post(StorePaths.user_create_fav, requestBody.toString(),anonymousUser) :api.post(StorePaths.user_create_fav_no_auth, requestBody.toString()) ;


        FavoriteOrderDto[] favorites = parseFavorites(createFavoriteResponse);
        return favorites;


    }

    //region Favourite Orders
    public static void deleteFavorite (long favoriteId,String anonymousUser){
        if(ApiClient.useAuth) {
            api.delete(StorePaths.user_delete_fav, null,anonymousUser, favoriteId);
        }else{
            api.delete(StorePaths.user_delete_fav_no_auth, null,favoriteId);
        }
    }


    public static FavoriteOrderDto[] getFavorites(String anonymousUser) {

        JSONObject getFavoriteResponse = ApiClient.useAuth ? api.get(StorePaths.user_favs,anonymousUser) : api.get(StorePaths.user_favs_no_auth);

        FavoriteOrderDto[] favorites = parseFavorites(getFavoriteResponse);
        return favorites;
    }

    @SneakyThrows
    private static FavoriteOrderDto[] parseFavorites(JSONObject obj){
        JSONArray obj_faves = obj.optJSONArray("faves");
        if(obj_faves==null){
            //Empty result
            return new FavoriteOrderDto[0];
        }
        FavoriteOrderDto[] result = new FavoriteOrderDto[obj_faves.length()];
        for(int i=0; i<obj_faves.length(); i++) {
            JSONObject ord = obj_faves.getJSONObject(i);
            result[i] = new FavoriteOrderDto(ord);
        }
        return result;
    }
    //endregion
}
