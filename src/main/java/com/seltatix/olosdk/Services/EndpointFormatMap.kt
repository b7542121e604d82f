/*
 * Maps four store endpoints to relative path formats and fills the map on construction, and
 * EndpointUrlBuilder fills these patterns with each call's arguments.
 */
package com.seltatix.olosdk.Services

import api.ApiPaths
import endpoint.Endpoint
import java.util.HashMap

class EndpointFormatMap : HashMap<Endpoint, String>() {

    init {
        put(ApiPaths.StorePaths.restaurants, "stores");
        // Arguments must arrive as lat, long and radius as floating-point values, then limit as an
        // integer, or String.format throws.
        put(ApiPaths.StorePaths.restaurants_near, "stores/near?lat=%f&long=%f&radius=%f&limit=%d");
        put(ApiPaths.StorePaths.restaurant_byid, "stores/%d");
        put(ApiPaths.StorePaths.restaurants_byref, "stores/byref/%s");

    }

}
