// Stand-in for the device's geocoding service, which Robolectric lacks (its Geocoder answers the
// app's synchronous look-ups only after a time-out): Geocoder.getFromLocationName asks the stand-in
// place search (stubs.server.GeocodingServer) that the Mapbox Search stand-in asks too. Named in
// robolectric.properties, so the tests and the start use it.
package stubs;

import android.location.Address;
import android.location.Geocoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.search.SearchEngineSettings;

@Implements(Geocoder.class)
public class StandInGeocoder {

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        URL url = new URL(new SearchEngineSettings().getBaseUrl() + "?q="
                + URLEncoder.encode(locationName, StandardCharsets.UTF_8) + "&limit=" + maxResults);
        List<Address> addresses = new ArrayList<>();
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("features")) {
                JsonObject place = element.getAsJsonObject();
                Address address = new Address(Locale.US);
                address.setSubThoroughfare(text(place, "housenumber"));
                address.setThoroughfare(text(place, "street"));
                address.setLocality(text(place, "city"));
                address.setAdminArea(text(place, "state"));
                address.setPostalCode(text(place, "postcode"));
                address.setLatitude(place.get("latitude").getAsDouble());
                address.setLongitude(place.get("longitude").getAsDouble());
                addresses.add(address);
            }
        }
        return addresses;
    }

    private static String text(JsonObject place, String key) {
        return place.has(key) ? place.get(key).getAsString() : null;
    }
}
