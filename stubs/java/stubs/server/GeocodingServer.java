// Part of the stand-in servers (stubs/): the place search that the Mapbox Search stand-in
// (stubs/java/app/search/SearchEngine.kt) asks, over the seed's places and the stores' addresses.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Answers GET /geocoding from the seed's places plus each store turned into a "poi" place: a place
 * matches when its lowercased name and address contain every word of q, with an empty q or types
 * matching all, then results are sorted by distance from "lng,lat" proximity and cut to limit
 * (default 10).
 */
final class GeocodingServer {
    private final List<JsonObject> places = new ArrayList<>();

    GeocodingServer(JsonObject seed) {
        seed.getAsJsonArray("places").forEach(place -> places.add(place.getAsJsonObject()));
        for (JsonElement element : seed.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            JsonObject place = new JsonObject();
            place.addProperty("name", store.get("name").getAsString());
            place.addProperty("address", store.get("streetaddress").getAsString() + ", " + store.get("city").getAsString()
                    + ", " + store.get("state").getAsString() + " " + store.get("zip").getAsString());
            place.addProperty("type", "poi");
            place.add("street", store.get("streetaddress"));
            place.add("city", store.get("city"));
            place.add("state", store.get("state"));
            place.add("postcode", store.get("zip"));
            place.add("latitude", store.get("latitude"));
            place.add("longitude", store.get("longitude"));
            places.add(place);
        }
    }

    void register(JsonServer server) {
        server.route("GET", "/geocoding", this::search);
    }

    /** The places of the asked types whose name and address hold every word of q, nearest to proximity first. */
    private Object search(JsonServer.Call c) {
        List<String> words = Arrays.asList(c.query.getOrDefault("q", "").toLowerCase(Locale.ROOT).split("[\\s,]+"));
        List<String> types = Arrays.asList(c.query.getOrDefault("types", "").split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : places) {
            String text = (place.get("name").getAsString() + " " + place.get("address").getAsString()).toLowerCase(Locale.ROOT);
            boolean typed = types.contains("") || types.contains(place.get("type").getAsString());
            if (typed && words.stream().allMatch(text::contains)) {
                found.add(place);
            }
        }
        String proximity = c.query.get("proximity");
        if (proximity != null) {
            double lng = Double.parseDouble(proximity.split(",")[0]);
            double lat = Double.parseDouble(proximity.split(",")[1]);
            found.sort(Comparator.comparingDouble(place -> OrderingServer.distanceKm(lat, lng,
                    place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble())));
        }
        JsonArray features = new JsonArray();
        found.stream().limit(Long.parseLong(c.query.getOrDefault("limit", "10"))).forEach(features::add);
        return OrderingServer.withArray("features", features);
    }
}
