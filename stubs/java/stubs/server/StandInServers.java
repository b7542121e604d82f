// The stand-in servers (stubs/): local replacements, on 127.0.0.1, for the HTTP APIs the app calls
// and that can't be had here. Each keeps its state in memory, seeded from stubs/seed.json on the
// class path. The app's host settings (string resources) point at these ports:
//   18080  the app's own host (drabeLioHost): profiles and sign-in, offers, saved products, waitlist,
//          day-part promos, remote config, stores, and the ordering API again under /olo
//   18081  the ordering host (OloHost): the ordering API, and the place search (/geocoding) that the
//          Mapbox Search stand-in asks
//   18082  the older generation's API (its base URL and ApiCall_* strings, under /api/vncr) and the
//          online-ordering and waitlist roots its cloud-connect settings name (/aoo/customer, /aoo/agm)
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class StandInServers {
    public static final int APP_PORT = 18080;
    public static final int ORDERING_PORT = 18081;
    public static final int OLDER_PORT = 18082;

    private static StandInServers running;
    private final List<JsonServer> servers;

    private StandInServers(List<JsonServer> servers) {
        this.servers = servers;
    }

    /** Starts every server with fresh state from the seed file; while they run, returns the running set. */
    public static synchronized StandInServers start() {
        if (running != null) {
            return running;
        }
        JsonObject seed = seed();
        JsonServer app = new JsonServer(APP_PORT);
        JsonServer ordering = new JsonServer(ORDERING_PORT);
        JsonServer older = new JsonServer(OLDER_PORT);
        ProfileServer profiles = new ProfileServer(seed);
        OrderingServer orders = new OrderingServer(seed, profiles);
        profiles.register(app);
        orders.registerStores(app);
        orders.register(app, "/olo");
        orders.register(ordering, "");
        new GeocodingServer(seed).register(ordering);
        new WaitlistServer(seed).register(app);
        new PromoServer(seed).register(app);
        new RemoteConfigServer().register(app);
        OlderServer olderApi = new OlderServer(seed);
        olderApi.register(older);
        new AooServer(seed, olderApi).register(older);
        StandInServers set = new StandInServers(List.of(app, ordering, older));
        try {
            for (JsonServer server : set.servers) {
                server.start();
            }
        } catch (BindException e) {
            // Another class loader of this JVM (a second Robolectric sandbox) already runs them: use those.
            set.servers.forEach(JsonServer::stop);
            set = new StandInServers(List.of());
        } catch (IOException e) {
            set.servers.forEach(JsonServer::stop);
            throw new UncheckedIOException(e);
        }
        running = set;
        return set;
    }

    public synchronized void stop() {
        servers.forEach(JsonServer::stop);
        synchronized (StandInServers.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    static JsonObject seed() {
        try (Reader reader = new InputStreamReader(StandInServers.class.getResourceAsStream("/stubs/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in servers on 127.0.0.1 ports " + APP_PORT + ", " + ORDERING_PORT + ", " + OLDER_PORT);
        Thread.currentThread().join();
    }
}
