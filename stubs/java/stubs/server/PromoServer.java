// Part of the stand-in servers (stubs/): the day-part promo API that promoapi.ElsaTorApi calls. The seed
// file holds each promotion with the hours of the day it runs (startHour inclusive, endHour exclusive);
// GET /promos answers the ones running at this hour, in the seed's order.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;

final class PromoServer {
    private final JsonArray promos;

    PromoServer(JsonObject seed) {
        this.promos = seed.getAsJsonArray("promos");
    }

    void register(JsonServer server) {
        server.route("GET", "/promos", c -> runningAt(LocalTime.now().getHour()));
    }

    JsonArray runningAt(int hour) {
        JsonArray running = new JsonArray();
        for (JsonElement element : promos) {
            JsonObject promo = element.getAsJsonObject();
            if (promo.get("startHour").getAsInt() <= hour && hour < promo.get("endHour").getAsInt()) {
                running.add(promo);
            }
        }
        return running;
    }
}
