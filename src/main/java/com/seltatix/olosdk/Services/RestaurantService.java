/*
 * Store lookups over the shared ApiClient: listing, by reference, by position and by id, plus a
 * store's available times, calendar and disclaimers. The three list queries share
 * parseRestaurants, which accepts either a restaurants array or a single store object.
 * getRestaurantByRef builds on getRestaurantsByRef to return one store or throw. The remaining
 * methods each read one named array from the response and map its elements to model objects in
 * response order.
 */
package com.seltatix.olosdk.Services;

import com.seltatix.olosdk.Exception.OloException;

import app.basket.json.DisclaimerJson;
import app.basket.json.StoreJson;
import app.basket.json.StoreScheduleJson;
import api.ApiPaths.StorePaths;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RestaurantService {
    private static ApiClient api = ApiClient.getInstance();

    public static StoreJson[] getRestaurants () {

        JSONObject storesResult = api.get(StorePaths.restaurants);
        StoreJson[] result = parseRestaurants(storesResult);
        return result;

    }

    /**
     * If the response holds a restaurants key, its elements become the result; otherwise the whole
     * object is taken as one store, so the fallback branch returns exactly one element.
     */
    @SneakyThrows
    private static StoreJson[] parseRestaurants(JSONObject obj){
        if(obj.has("restaurants")) {
            JSONArray restaurants = obj.getJSONArray("restaurants");
            StoreJson[] result = new StoreJson[restaurants.length()];
            for (int i = 0; i < restaurants.length(); i++) {
                JSONObject ord = restaurants.getJSONObject(i);
                result[i] = new StoreJson(ord);
            }
            return result;
        }else{
            return new StoreJson[]{new StoreJson(obj)};
        }
    }

    public static StoreJson[] getRestaurantsByRef (String storeRef) {

        JSONObject storesResult = api.get(StorePaths.restaurants_byref, storeRef);
        StoreJson[] result = parseRestaurants(storesResult);
        return result;

    }

    public static StoreJson[] getRestaurantsNear (float latitude, float longitude,float kmRadius, int maxResults) {

        // The four values fill the path in this order: latitude, longitude, radius in kilometres,
        // then the maximum number of results.
        JSONObject storesResult = api.get(StorePaths.restaurants_near, latitude, longitude, kmRadius, maxResults);
        StoreJson[] result = parseRestaurants(storesResult);
        return result;

    }

    public static StoreJson getRestaurant(long storeId) {

        JSONObject storeRecord = api.get(StorePaths.restaurant_byid, storeId);

        StoreJson result = new StoreJson(storeRecord);
        return result;

    }
    
    @SneakyThrows
    public static StoreJson getRestaurantByRef(String storeRef) {

        StoreJson[] results = getRestaurantsByRef(storeRef);


        StoreJson result = null;
        // An empty result can only come from a response whose restaurants array is empty, since
        // parseRestaurants otherwise yields one element. That case becomes OloException with code
        // 123, thrown undeclared via @SneakyThrows.
        if (results.length > 0) {
            result = results[0];
        }
        if (result == null) {
            throw new OloException("Restaurant not found.", 123);
        }

        return result;

    }
    @SneakyThrows
    public static String[] getAvailableTimes (long storeId, String serviceType, String date) {

        JSONObject getRequestResults = api.get(StorePaths.restaurant_available_time, storeId, serviceType, date);

        // Each entry of times is an object whose time string is kept; a missing times key or time
        // field throws JSONException.
        JSONArray timesArray = getRequestResults.getJSONArray("times");

        String[] times = new String[timesArray.length()];
        for(int i=0; i<timesArray.length(); i++) {
            times[i] = timesArray.getJSONObject(i).getString("time");
        }

        return times;

    }

    @SneakyThrows
    public static StoreScheduleJson[] getCalendar(long storeId, String fromDate, String toDate) {

        JSONObject calendarResult = api.get(StorePaths.restaurant_calendar, storeId, fromDate, toDate);
        JSONArray calendar = calendarResult.getJSONArray("calendar");
        StoreScheduleJson[] result = new StoreScheduleJson[calendar.length()];
        for(int i=0; i<calendar.length(); i++) {
            JSONObject schedule = calendar.getJSONObject(i);
            result[i] = new StoreScheduleJson(schedule);
        }

        return result;
    }
    public static List<DisclaimerJson> getDisclaimers(long storeId) throws JSONException {

        JSONObject disclaimerResult = api.get(StorePaths.restaurant_disclaimer, storeId);

        List<DisclaimerJson> disclaimers = new ArrayList<DisclaimerJson>();
        JSONArray array = disclaimerResult.getJSONArray("disclaimers");
        for (int i = 0; i<array.length(); i++) {
            JSONObject jsonObj = array.getJSONObject(i);
            disclaimers.add(new DisclaimerJson(jsonObj));
        }

        return disclaimers;
    }

}
