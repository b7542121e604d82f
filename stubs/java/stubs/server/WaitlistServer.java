// Part of the stand-in servers (stubs/): the waitlist API that waitlist/WaitlistRepositoryImpl calls
// (quotes, settings, availability, submit, confirmations, status, check-in, delete). Each store's
// settings and base quote come from the seed file; the queue of entries lives in memory, and the
// quotes grow with the parties waiting ahead.
package stubs.server;

import static stubs.server.JsonServer.num;
import static stubs.server.JsonServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class WaitlistServer {
    /** Minutes added to a quote for each party waiting ahead. */
    static final int MINUTES_PER_PARTY = 5;

    private final JsonObject sites;
    private final List<JsonObject> entries = new ArrayList<>();
    private long nextId = 5000;

    WaitlistServer(JsonObject seed) {
        this.sites = seed.getAsJsonObject("waitlist");
    }

    void register(JsonServer server) {
        server.route("GET", "/waitlist/confirmations", this::confirmations)
                .route("POST", "/waitlist/delete", this::delete)
                .route("DELETE", "/waitlist", this::delete)
                .route("GET", "/waitlist/{site}/quotes", c -> quotes(site(c.var("site"))))
                .route("GET", "/waitlist/{site}/settings", c -> settings(site(c.var("site"))))
                .route("GET", "/waitlist/{site}/test", c -> {
                    JsonObject result = new JsonObject();
                    result.add("onlineStatus", site(c.var("site")).get("online"));
                    return result;
                })
                .route("POST", "/waitlist/{site}", this::submit)
                .route("GET", "/waitlist/{site}/status/{id}", c -> status(entry(c.var("id"))))
                .route("POST", "/waitlist/{site}/checkin", this::checkIn);
    }

    private JsonObject site(String ref) {
        JsonElement site = sites.get(ref);
        if (site == null) {
            throw failure(404, "site_not_found", "This restaurant has no waitlist.");
        }
        return site.getAsJsonObject();
    }

    static JsonServer.Failure failure(int status, String backendError, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("backendError", backendError);
        body.addProperty("message", message);
        return new JsonServer.Failure(status, body);
    }

    private int waitingAt(String siteRef) {
        int waiting = 0;
        for (JsonObject entry : entries) {
            if (siteRef.equals(str(entry, "SiteId")) && ("WAITING".equals(str(entry, "state")) || "CHECKED_IN".equals(str(entry, "state")))) {
                waiting++;
            }
        }
        return waiting;
    }

    /** The quote for one party size: the site's base quote, longer for larger parties and for each party ahead. */
    private JsonObject quote(JsonObject site, String siteRef, int partySize) {
        int min = (int) num(site, "baseQuote") + MINUTES_PER_PARTY * waitingAt(siteRef) + (partySize > 6 ? 10 : 0);
        JsonObject quote = new JsonObject();
        quote.addProperty("MinPartySize", partySize);
        quote.addProperty("MaxPartySize", partySize);
        quote.addProperty("MinQuote", min);
        quote.addProperty("MaxQuote", min + 10);
        return quote;
    }

    private JsonObject quotes(JsonObject site) {
        String ref = siteRef(site);
        JsonObject quotes = new JsonObject();
        for (int size = (int) num(site, "MinPartySize"); size <= num(site, "MaxPartySize"); size++) {
            quotes.add(String.valueOf(size), quote(site, ref, size));
        }
        return quotes;
    }

    private String siteRef(JsonObject site) {
        for (String key : sites.keySet()) {
            if (sites.get(key) == site) {
                return key;
            }
        }
        return null;
    }

    private JsonObject settings(JsonObject site) {
        JsonObject settings = new JsonObject();
        settings.add("MaxAdvanceTime", site.get("MaxAdvanceTime"));
        settings.add("MinPartySize", site.get("MinPartySize"));
        settings.add("MaxPartySize", site.get("MaxPartySize"));
        settings.add("SpecialSeatingTypes", site.get("SpecialSeatingTypes"));
        return settings;
    }

    private Object submit(JsonServer.Call c) {
        String ref = c.var("site");
        JsonObject site = site(ref);
        JsonObject request = c.json();
        int partySize = (int) num(request, "PartySize");
        if (!site.get("online").getAsBoolean()) {
            throw failure(400, "offline", "The waitlist is closed right now.");
        }
        if (partySize < num(site, "MinPartySize") || partySize > num(site, "MaxPartySize")) {
            throw failure(400, "party_size", "Party size must be between " + site.get("MinPartySize") + " and " + site.get("MaxPartySize") + ".");
        }
        JsonObject quote = quote(site, ref, partySize);
        if ((int) num(request, "WaitMinutes") < num(quote, "MinQuote")) {
            JsonObject waitQuote = new JsonObject();
            waitQuote.add("MinQuote", quote.get("MinQuote"));
            waitQuote.add("MaxQuote", quote.get("MaxQuote"));
            waitQuote.addProperty("Override", 0);
            waitQuote.addProperty("SiteOverride", 0);
            JsonObject body = new JsonObject();
            body.add("WaitQuote", waitQuote);
            body.addProperty("error_code", "wait_minutes_outdated");
            body.addProperty("onlineStatus", true);
            throw new JsonServer.Failure(400, body);
        }
        long id = nextId++;
        JsonObject entry = new JsonObject();
        entry.addProperty("SiteId", ref);
        entry.addProperty("ConfirmationNumber", "W" + id);
        entry.addProperty("id", String.valueOf(id));
        // The app reads the time as yyyy-MM-dd'T'HH:mm:ss.SSSZ (e.g. 2026-01-05T18:00:00.000+0000).
        entry.addProperty("createdAt", OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")));
        entry.addProperty("GuestName", str(request, "FirstName") + " " + str(request, "LastName"));
        entry.addProperty("GuestPhoneNumber", str(request, "PrimaryPhoneAreaCode") + str(request, "PrimaryPhoneNumber"));
        entry.add("Email", request.get("EmailAddress"));
        entry.addProperty("PartySize", partySize);
        entry.addProperty("Attributes", request.has("Attributes") && !request.get("Attributes").isJsonNull() ? (int) num(request, "Attributes") : 0);
        entry.add("QuotedWaitMinutes", quote.get("MinQuote"));
        JsonObject extra = new JsonObject();
        extra.add("specialItems", request.has("drabelio") ? request.getAsJsonObject("drabelio").get("specialItems") : new JsonArray());
        entry.add("drabelio", extra);
        entry.addProperty("Notes", str(request, "ReservationNotes") == null ? "" : str(request, "ReservationNotes"));
        entry.addProperty("state", "WAITING");
        entries.add(entry);
        JsonObject response = new JsonObject();
        response.addProperty("Id", id);
        for (String key : new String[] {"ConfirmationNumber", "GuestName", "GuestPhoneNumber", "Notes", "PartySize", "QuotedWaitMinutes"}) {
            response.add(key, entry.get(key));
        }
        return response;
    }

    private Object confirmations(JsonServer.Call c) {
        String email = c.query.get("email");
        JsonArray found = new JsonArray();
        for (JsonObject entry : entries) {
            if (email != null && email.equalsIgnoreCase(str(entry, "Email"))
                    && ("WAITING".equals(str(entry, "state")) || "CHECKED_IN".equals(str(entry, "state")))) {
                JsonObject confirmation = entry.deepCopy();
                confirmation.remove("state");
                confirmation.remove("Notes");
                found.add(confirmation);
            }
        }
        return found;
    }

    private JsonObject entry(String id) {
        for (JsonObject entry : entries) {
            if (id.equals(str(entry, "id"))) {
                return entry;
            }
        }
        throw failure(404, "entry_not_found", "No waitlist entry " + id + ".");
    }

    private JsonObject status(JsonObject entry) {
        String state = str(entry, "state");
        JsonObject statusEntry = new JsonObject();
        statusEntry.add("id", entry.get("id"));
        statusEntry.addProperty("state", state);
        JsonObject extra = new JsonObject();
        extra.addProperty("headerCopy", switch (state) {
            case "WAITING" -> "You're on the list";
            case "CHECKED_IN" -> "You're checked in";
            case "SERVICE_READY" -> "Your table is ready";
            case "CANCELED" -> "Your spot was cancelled";
            default -> "Thanks for visiting";
        });
        extra.addProperty("subHeaderCopy", "WAITING".equals(state) ? "About " + str(entry, "QuotedWaitMinutes") + " minutes" : "");
        JsonObject result = new JsonObject();
        result.add("waitListEntry", statusEntry);
        result.add("drabelio", extra);
        return result;
    }

    private Object checkIn(JsonServer.Call c) {
        JsonObject entry = entry(str(c.json(), "WaitlistId"));
        if (!c.var("site").equals(str(entry, "SiteId"))) {
            throw failure(400, "wrong_site", "This entry is for another restaurant.");
        }
        if (!"WAITING".equals(str(entry, "state"))) {
            throw failure(400, "not_waiting", "Only a party that is waiting can check in.");
        }
        entry.addProperty("state", "CHECKED_IN");
        return status(entry);
    }

    private Object delete(JsonServer.Call c) {
        JsonObject request = c.json();
        JsonObject entry = entry(str(request, "waitlistRequestId"));
        if (!String.valueOf(str(request, "siteId")).equals(str(entry, "SiteId")) || "CANCELED".equals(str(entry, "state"))) {
            throw failure(500, "not_deleted", "The entry could not be removed.");
        }
        entry.addProperty("state", "CANCELED");
        return null;
    }
}
