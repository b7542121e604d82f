// Part of the stand-in servers (stubs/): the remote-config service that app.config.RemoteConfig asks,
// in place of the outside one. It keeps each config as a JSON value under its remote key (for example
// app_maintenance, app_version_config), none at first, so the app keeps its defaults; GET /remote-config
// answers them all, PUT /remote-config/{key} publishes one and DELETE /remote-config/{key} withdraws it.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class RemoteConfigServer {
    private final JsonObject values = new JsonObject();

    void register(JsonServer server) {
        server.route("GET", "/remote-config", c -> values)
                .route("PUT", "/remote-config/{key}", c -> {
                    values.add(c.var("key"), JsonParser.parseString(c.body));
                    return values;
                })
                .route("DELETE", "/remote-config/{key}", c -> {
                    values.remove(c.var("key"));
                    return values;
                });
    }
}
