// Part of the stand-in servers (stubs/): the older generation's API (com/quavalor/**/retrofit/ApiService,
// at the paths its ApiCall_* strings name under its base URL http://127.0.0.1:18082/api/vncr/):
// cloud-connect settings, sign-up, log-in, security question and password reset, log-out, token
// check, profile, locations, rewards (claim, activity), notifications, waitlist and gift-card balance,
// and the restaurant of an ordering site under its v2 root (ApiV2Url); connected payment (a card
// processor's hosted page) answers as unavailable. A missing or ended session is answered 401.
// Guests, rewards and notifications are seeded; accounts, points, claims, reads and waitlist entries
// live in memory.
package stubs.server;

import static stubs.server.JsonServer.array;
import static stubs.server.JsonServer.find;
import static stubs.server.JsonServer.num;
import static stubs.server.JsonServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class OlderServer {
    static final String ROOT = "/api/vncr";

    private final JsonObject older;
    private final JsonArray stores;
    private final JsonArray users;
    private final JsonObject giftCards;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final JsonArray waitlist = new JsonArray();
    /** Gift-card holds: reference to card number. */
    private final Map<String, String> holds = new HashMap<>();
    private int nextId = 700;
    /** A customer's last placed order as {order_date, total}, or null; the older ordering API (AooServer) sets it. */
    java.util.function.Function<String, JsonObject> lastOrder;

    OlderServer(JsonObject seed) {
        this.older = seed.getAsJsonObject("older");
        this.stores = seed.getAsJsonArray("stores");
        this.users = older.getAsJsonArray("users");
        this.giftCards = seed.getAsJsonObject("giftcards");
    }

    void register(JsonServer server) {
        String r = ROOT;
        server.route("GET", r + "/cloudconnect/settings", c -> older.getAsJsonObject("cloudconnect"))
                .route("POST", r + "/user/signup", this::signUp)
                .route("POST", r + "/user/onlineorder/customer_connect", this::signIn)
                .route("GET", r + "/user/onlineorder/security_questions", this::securityQuestion)
                .route("POST", r + "/user/onlineorder/forgot_password", this::resetPassword)
                .route("POST", r + "/user/onlineorder/login_update", this::updateLogin)
                .route("POST", r + "/user/logout", c -> {
                    sessions.remove(str(c.json(), "auth_token"));
                    return ok("Logged out");
                })
                .route("POST", r + "/user/validate_token", this::validateToken)
                .route("GET", r + "/user/profile", this::profile)
                .route("POST", r + "/user/profile/update", this::updateProfile)
                .route("GET", r + "/user/activity", this::activity)
                .route("GET", r + "/locations", this::locations)
                .route("GET", r + "/locations/{id}", c -> {
                    JsonObject result = ok("");
                    result.add("location", location(find(stores, "id", c.var("id"))));
                    return result;
                })
                // The restaurant of an online-ordering site id (aoid), under the API's v2 root (ApiV2Url).
                .route("GET", "/api/v2/locations/restaurants", c -> {
                    JsonObject result = ok("");
                    result.add("restaurant", location(find(stores, "extref", c.query.get("aoid"))));
                    return result;
                })
                .route("GET", r + "/rewards", this::rewards)
                .route("GET", r + "/rewards/activity", this::activity)
                .route("GET", r + "/rewards/claim_warning", c -> {
                    user(c);
                    JsonObject result = ok(str(older, "claimWarning"));
                    result.addProperty("title", "Claim now?");
                    result.addProperty("confirm_button_text", "Claim");
                    result.addProperty("cancel_button_text", "Not now");
                    return result;
                })
                .route("GET", r + "/rewards/nearby", this::nearby)
                .route("GET", r + "/company/settings", c -> older.getAsJsonArray("companySettings"))
                .route("GET", r + "/receipts/code", this::receipt)
                .route("POST", r + "/receipts/pay", this::payBill)
                .route("POST", r + "/receipts/pay_connected", this::payBill)
                .route("POST", r + "/receipts/ncr_code", this::claimReceipt)
                .route("GET", r + "/surveys/{id}", this::survey)
                .route("PUT", r + "/surveys/{id}/answer", c -> answerSurvey(c, true))
                .route("POST", r + "/surveys/skip", c -> {
                    c.vars.put("id", str(c.json(), "survey_id"));
                    return answerSurvey(c, false);
                })
                .route("POST", r + "/rewards/claim", this::claim)
                .route("GET", r + "/notifications/count", this::notificationCount)
                .route("GET", r + "/notifications", this::notifications)
                .route("PUT", r + "/notifications/seen", this::notificationSeen)
                .route("GET", r + "/waitlist/settings", c -> {
                    JsonObject result = ok("");
                    result.addProperty("agm_daily_limit", 3);
                    result.addProperty("agm_time_gap_threshold", 30);
                    return result;
                })
                .route("GET", r + "/waitlist/search", this::waitlistSearch)
                .route("POST", r + "/waitlist/entries", this::addWaitlistEntry)
                // Connected payment is the card processor's hosted page, a payment service that is not rebuilt:
                // it answers as unavailable, as its callers show a refusal.
                .route("GET", r + "/connected_payment/session", this::noConnectedPayment)
                .route("GET", r + "/connected_payment/token_details", this::noConnectedPayment)
                .route("POST", r + "/connected_payment/token_details", this::noConnectedPayment)
                .route("POST", r + "/giftcards/balance", this::giftCardBalance)
                .route("POST", r + "/giftcards/cancel", this::giftCardBalance);
    }

    private static JsonObject ok(String message) {
        JsonObject result = new JsonObject();
        result.addProperty("status", true);
        result.addProperty("message", message);
        result.addProperty("notice", message);
        result.addProperty("error_code", 0);
        result.add("bad_attributes", new JsonArray());
        return result;
    }

    private Object noConnectedPayment(JsonServer.Call c) {
        throw refused("Connected payment is not available.");
    }

    /** This API answers failures with status 200 and "status": false, as its callers read them. */
    private static JsonServer.Failure refused(String message) {
        JsonObject result = ok(message);
        result.addProperty("status", false);
        result.addProperty("error_code", 1);
        return new JsonServer.Failure(200, result);
    }

    private JsonObject byEmail(String email) {
        for (JsonElement user : users) {
            if (email != null && email.equalsIgnoreCase(str(user.getAsJsonObject(), "email"))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** The signed-in user of the auth_token header, query parameter or body field. */
    JsonObject user(JsonServer.Call c) {
        String token = c.header("auth_token");
        if (token == null) {
            token = c.query.getOrDefault("auth_token", c.query.get("authtoken"));
        }
        if (token == null && c.body != null && c.body.trim().startsWith("{")) {
            token = str(c.json(), "auth_token");
        }
        JsonObject user = token == null ? null : sessions.get(token);
        if (user == null) {
            // A missing or ended session is answered 401 with the reason in notice, as the callers read it.
            JsonObject body = ok("Your session has expired. Please log in again.");
            body.addProperty("status", false);
            throw new JsonServer.Failure(401, body);
        }
        return user;
    }

    private JsonObject session(JsonObject user, String message) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        JsonObject result = ok(message);
        result.addProperty("auth_token", token);
        result.addProperty("card_number", str(user, "card_number"));
        result.add("relevant_user_id", user.get("id"));
        result.addProperty("customer_id", str(user, "customer_id"));
        result.addProperty("phone_number", str(user, "phone_number"));
        result.addProperty("stored_value_card", "");
        return result;
    }

    private Object signUp(JsonServer.Call c) {
        JsonObject request = c.json();
        String email = str(request, "email");
        if (email == null || !email.contains("@") || String.valueOf(str(request, "password")).length() < 6) {
            throw refused("Please enter a valid email and a password of at least 6 characters.");
        }
        if (byEmail(email) != null) {
            throw refused("An account with this email already exists.");
        }
        JsonObject user = new JsonObject();
        int id = nextId++;
        user.addProperty("id", id);
        user.addProperty("customer_id", "C" + id);
        user.addProperty("card_number", String.valueOf(4000000000L + id));
        for (String key : new String[] {"first_name", "last_name", "email", "password", "dob_day", "dob_month",
            "dob_year", "marketing_optin", "security_question", "security_answer", "favorite_location"}) {
            if (request.has(key)) {
                user.add(key, request.get(key));
            }
        }
        // Phone numbers are kept as their digits, which the app formats for display.
        user.addProperty("phone_number", String.valueOf(str(request, "phone_number")).replaceAll("\\D", ""));
        user.addProperty("points", num(older, "signupPoints"));
        user.add("claims", new JsonArray());
        user.add("read", new JsonArray());
        users.add(user);
        return session(user, "Welcome!");
    }

    private Object signIn(JsonServer.Call c) {
        JsonObject request = c.json();
        JsonObject user = byEmail(str(request, "email"));
        if (user == null || !String.valueOf(str(request, "password")).equals(str(user, "password"))) {
            throw refused("The email or password is incorrect.");
        }
        return session(user, "");
    }

    private Object securityQuestion(JsonServer.Call c) {
        JsonObject user = byEmail(c.query.get("email"));
        if (user == null) {
            throw refused("No account uses this email.");
        }
        JsonObject result = ok("");
        result.add("security_question", user.get("security_question"));
        return result;
    }

    private Object resetPassword(JsonServer.Call c) {
        JsonObject request = c.json();
        JsonObject user = byEmail(str(request, "email"));
        if (user == null || !String.valueOf(str(request, "security_answer")).equalsIgnoreCase(str(user, "security_answer"))) {
            throw refused("The answer to the security question is incorrect.");
        }
        String temporary = "T" + UUID.randomUUID().toString().substring(0, 7);
        user.addProperty("password", temporary);
        return ok("A temporary password was sent to " + str(user, "email") + ".");
    }

    private Object updateLogin(JsonServer.Call c) {
        JsonObject request = c.json();
        JsonObject user = byEmail(str(request, "email"));
        if (user == null || !String.valueOf(str(request, "old_password")).equals(str(user, "password"))) {
            throw refused("The current password is incorrect.");
        }
        String password = str(request, "new_password");
        if (password != null && !password.isEmpty()) {
            if (!password.equals(str(request, "confirm_password"))) {
                throw refused("The new passwords do not match.");
            }
            user.addProperty("password", password);
        }
        if (str(request, "new_security_question") != null && !str(request, "new_security_question").isEmpty()) {
            user.add("security_question", request.get("new_security_question"));
            user.add("security_answer", request.get("new_security_answer"));
        }
        return ok("Your account was updated.");
    }

    /** The user's details with their latest waitlist entry and last placed order, each null when there is none. */
    private Object profile(JsonServer.Call c) {
        JsonObject user = user(c);
        JsonObject data = user.deepCopy();
        data.remove("password");
        data.remove("security_answer");
        JsonObject info = null;
        for (JsonElement element : waitlist) {
            JsonObject entry = element.getAsJsonObject();
            if (user.get("id").equals(entry.get("user_id"))) {
                info = new JsonObject();
                for (String key : new String[] {"id", "name", "number_of_people", "confirmation_number", "high_chair_needed",
                    "phone_number", "email"}) {
                    info.add(key, entry.get(key));
                }
                info.add("arrival_time", entry.get("arrival_epoch"));
                JsonObject store = find(stores, "id", str(entry, "restaurant_id"));
                info.add("restaurant_display_name", store == null ? null : store.get("name"));
                info.add("restaurant_address", store == null ? null : store.get("streetaddress"));
                info.add("restaurant_phone", store == null ? null : store.get("telephone"));
            }
        }
        data.add("waitlist_info", info);
        data.add("order_confirmation_entry", lastOrder == null ? null : lastOrder.apply(str(user, "customer_id")));
        JsonObject result = ok("");
        result.add("user_data", data);
        return result;
    }

    private Object updateProfile(JsonServer.Call c) {
        JsonObject user = user(c);
        JsonObject request = c.json();
        for (String key : new String[] {"first_name", "last_name", "phone_number", "favorite_location", "dob_day", "dob_month",
            "dob_year", "marketing_optin"}) {
            if (request.has(key)) {
                user.add(key, request.get(key));
            }
        }
        return ok("Your profile was updated.");
    }

    private Object validateToken(JsonServer.Call c) {
        JsonObject user = user(c);
        user.add("device_token", c.json().get("device_token"));
        JsonObject result = ok("");
        result.addProperty("user_activity_status", true);
        result.addProperty("app_version", str(older, "appVersion"));
        result.addProperty("update_available", false);
        result.addProperty("is_required", false);
        result.addProperty("validate_message", "");
        result.addProperty("update_message", "");
        return result;
    }

    /** A store of the seed data in this API's location form. */
    private JsonObject location(JsonObject store) {
        if (store == null) {
            throw refused("Location not found.");
        }
        JsonObject location = new JsonObject();
        location.add("id", store.get("id"));
        location.add("name", store.get("name"));
        location.add("app_display_text", store.get("name"));
        location.add("dashboard_display_text", store.get("name"));
        location.add("address", store.get("streetaddress"));
        location.add("city_label", store.get("city"));
        location.add("state_label", store.get("state"));
        location.addProperty("country_label", "US");
        location.add("zipcode", store.get("zip"));
        location.add("latitude", store.get("latitude"));
        location.add("longitude", store.get("longitude"));
        location.add("phone_number", store.get("telephone"));
        location.add("contact", store.get("telephone"));
        location.add("cloud_connect_site_id", store.get("extref"));
        location.add("external_id", store.get("extref"));
        location.addProperty("is_open", OrderingServer.isOpen(store, LocalDateTime.now()));
        location.addProperty("status", true);
        location.addProperty("agm_support", true);
        location.addProperty("web_portal_agm_support", true);
        location.add("aloha_online_id", store.get("extref"));
        location.add("online_order_support_status", store.get("supportsonlineordering"));
        location.addProperty("ts_pay_support", true);
        location.addProperty("connected_payment", false);
        location.add("rest_tax", store.get("taxrate"));
        location.addProperty("restaurant_distance", 0.0);
        // Hours as "hh:mm a" text ("11:00 AM", as the home parses them), day_of_week 0 for Sunday to 6 for Saturday.
        java.time.format.DateTimeFormatter clock = java.time.format.DateTimeFormatter.ofPattern("hh:mm a", java.util.Locale.US);
        JsonArray hours = new JsonArray();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (int day = 0; day < 7; day++) {
            java.time.LocalDate date = today.plusDays(day);
            java.time.LocalTime[] open = OrderingServer.hours(store, date);
            if (open != null) {
                JsonObject hour = new JsonObject();
                hour.addProperty("day_of_week", date.getDayOfWeek().getValue() % 7);
                hour.addProperty("open_at", open[0].format(clock));
                hour.addProperty("close_at", open[1].format(clock));
                hours.add(hour);
                if (day == 0) {
                    location.add("today_open_hour", hour);
                }
            }
        }
        location.add("operating_hours", hours);
        return location;
    }

    private Object locations(JsonServer.Call c) {
        String search = c.query.getOrDefault("search", "").trim().toLowerCase();
        double lat = Double.parseDouble(c.query.getOrDefault("latitude", "0"));
        double lng = Double.parseDouble(c.query.getOrDefault("longitude", "0"));
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement element : stores) {
            JsonObject store = element.getAsJsonObject();
            String text = (str(store, "name") + " " + str(store, "city") + " " + str(store, "state") + " " + str(store, "zip")).toLowerCase();
            if (search.isEmpty() || text.contains(search)) {
                JsonObject location = location(store);
                double miles = OrderingServer.distanceKm(lat, lng, num(store, "latitude"), num(store, "longitude")) * 0.621371;
                location.addProperty("restaurant_distance", Math.round(miles * 10) / 10.0);
                found.add(location);
            }
        }
        found.sort((a, b) -> Double.compare(num(a, "restaurant_distance"), num(b, "restaurant_distance")));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        JsonObject result = ok(list.isEmpty() ? "No restaurants match your search." : "");
        result.add("locations", list);
        return result;
    }

    private Object rewards(JsonServer.Call c) {
        JsonObject user = user(c);
        JsonArray rewards = new JsonArray();
        for (JsonElement element : older.getAsJsonArray("rewards")) {
            JsonObject reward = element.getAsJsonObject().deepCopy();
            boolean claimed = OrderingServer.indexOf(array(user, "claims"), "reward_id", str(reward, "id")) >= 0;
            reward.addProperty("status", claimed ? "claimed" : num(user, "points") >= num(reward, "points") ? "available" : "locked");
            rewards.add(reward);
        }
        JsonObject balance = new JsonObject();
        balance.addProperty("points", (int) num(user, "points"));
        balance.addProperty("milestone_points", (int) num(older, "milestonePoints"));
        JsonObject result = ok("");
        result.add("balance", balance);
        result.addProperty("rewards_image", "");
        result.add("rewards", rewards);
        return result;
    }

    /** Claims a reward: the user needs the points, and each reward is claimed once. */
    private Object claim(JsonServer.Call c) {
        JsonObject user = user(c);
        JsonObject request = c.json();
        JsonObject reward = find(older.getAsJsonArray("rewards"), "id", str(request, "reward_id"));
        if (reward == null) {
            throw refused("This reward is not available.");
        }
        JsonArray claims = array(user, "claims");
        if (OrderingServer.indexOf(claims, "reward_id", str(reward, "id")) >= 0) {
            throw refused("You have already claimed this reward.");
        }
        if (num(user, "points") < num(reward, "points")) {
            throw refused("You need " + (int) num(reward, "points") + " points for this reward.");
        }
        user.addProperty("points", num(user, "points") - num(reward, "points"));
        JsonObject claim = new JsonObject();
        claim.add("reward_id", reward.get("id"));
        claim.addProperty("claim_date", System.currentTimeMillis() / 1000);
        // A 12-digit code, which the reward's scan screen shows in groups of three.
        claim.addProperty("reward_code", String.valueOf(100_000_000_000L + nextId++));
        claim.add("location_id", request.get("location_id"));
        claims.add(claim);
        JsonObject result = ok("Show this code to your server.");
        result.add("reward_code", claim.get("reward_code"));
        result.addProperty("reward_timer", 900);
        return result;
    }

    private Object activity(JsonServer.Call c) {
        JsonObject user = user(c);
        JsonArray activities = new JsonArray();
        for (JsonElement element : array(user, "claims")) {
            JsonObject claim = element.getAsJsonObject();
            JsonObject activity = new JsonObject();
            // The claimed reward, with the code its claim was given (the list shows it after "Code").
            JsonObject reward = find(older.getAsJsonArray("rewards"), "id", str(claim, "reward_id")).deepCopy();
            reward.add("reward_redemption_code", claim.get("reward_code"));
            activity.add("reward", reward);
            activity.add("claim_date", claim.get("claim_date"));
            activities.add(activity);
        }
        JsonObject result = ok("");
        result.add("activities", activities);
        result.add("receipts", array(user, "receipts"));
        return result;
    }

    private JsonArray notificationsOf(JsonObject user) {
        JsonArray read = array(user, "read");
        JsonArray list = new JsonArray();
        for (JsonElement element : older.getAsJsonArray("notifications")) {
            JsonObject notification = element.getAsJsonObject().deepCopy();
            boolean seen = read.contains(notification.get("notification_id"));
            notification.addProperty("notification_read_status", seen);
            notification.addProperty("notification_shown_status", seen);
            list.add(notification);
        }
        return list;
    }

    private Object notificationCount(JsonServer.Call c) {
        int unread = 0;
        for (JsonElement notification : notificationsOf(user(c))) {
            if (!notification.getAsJsonObject().get("notification_read_status").getAsBoolean()) {
                unread++;
            }
        }
        JsonObject result = ok("");
        result.addProperty("notifications_count", unread);
        return result;
    }

    private Object notifications(JsonServer.Call c) {
        JsonArray all = notificationsOf(user(c));
        int skip = Integer.parseInt(c.query.getOrDefault("skip", "0"));
        int take = Integer.parseInt(c.query.getOrDefault("take", "10"));
        JsonArray page = new JsonArray();
        for (int i = skip; i < Math.min(all.size(), skip + take); i++) {
            page.add(all.get(i));
        }
        JsonObject result = ok("");
        result.add("notifications", page);
        return result;
    }

    private Object notificationSeen(JsonServer.Call c) {
        JsonObject user = user(c);
        JsonElement id = c.json().get("notification_id");
        if (id == null || find(older.getAsJsonArray("notifications"), "notification_id", id.getAsString()) == null) {
            throw refused("No such notification.");
        }
        if (!array(user, "read").contains(id)) {
            array(user, "read").add(id);
        }
        return ok("");
    }

    private Object addWaitlistEntry(JsonServer.Call c) {
        JsonObject request = c.json();
        int people = (int) num(request, "number_of_people");
        if (people < 1 || people > 12) {
            throw refused("Party size must be between 1 and 12.");
        }
        JsonObject entry = request.deepCopy();
        entry.remove("appkey");
        entry.remove("auth_token");
        entry.addProperty("id", nextId++);
        entry.addProperty("created_at", LocalDateTime.now().toString());
        entry.addProperty("updated_at", LocalDateTime.now().toString());
        JsonObject store = find(stores, "extref", str(request, "site_id"));
        entry.add("restaurant_id", store == null ? null : store.get("id"));
        JsonObject user = str(request, "auth_token") == null ? null : sessions.get(str(request, "auth_token"));
        entry.add("user_id", user == null ? null : user.get("id"));
        // The arrival's clock time at the restaurant as epoch seconds in UTC, as the app reads it back.
        try {
            entry.addProperty("arrival_epoch", LocalDateTime.parse(str(request, "arrival_time")).toEpochSecond(java.time.ZoneOffset.UTC));
        } catch (RuntimeException e) {
            entry.addProperty("arrival_epoch", LocalDateTime.now().toEpochSecond(java.time.ZoneOffset.UTC));
        }
        waitlist.add(entry);
        return ok("You're on the waitlist.");
    }

    private Object waitlistSearch(JsonServer.Call c) {
        String[] terms = c.query.getOrDefault("term", "").split(",");
        int limit = Integer.parseInt(c.query.getOrDefault("limit", "10"));
        JsonArray found = new JsonArray();
        for (JsonElement element : waitlist) {
            JsonObject entry = element.getAsJsonObject();
            for (String term : terms) {
                String t = term.trim();
                if (!t.isEmpty() && found.size() < limit && !found.contains(entry)
                        && (t.equalsIgnoreCase(str(entry, "email")) || t.replace("-", "").equals(String.valueOf(str(entry, "phone_number")).replace("-", "")))) {
                    found.add(entry);
                }
            }
        }
        JsonObject result = ok("");
        result.add("waitlist_confirmation_entries", found);
        return result;
    }

    /** The restaurant the user stands at: the nearest one within half a mile, needed to claim a reward there. */
    private Object nearby(JsonServer.Call c) {
        double lat = Double.parseDouble(c.query.getOrDefault("latitude", "0"));
        double lng = Double.parseDouble(c.query.getOrDefault("longitude", "0"));
        JsonObject nearest = null;
        double best = 0.8;
        for (JsonElement element : stores) {
            JsonObject store = element.getAsJsonObject();
            double km = OrderingServer.distanceKm(lat, lng, num(store, "latitude"), num(store, "longitude"));
            if (km <= best) {
                best = km;
                nearest = store;
            }
        }
        if (nearest == null) {
            throw refused("You need to be at a restaurant to claim a reward.");
        }
        JsonObject result = ok("");
        result.add("restaurant_id", nearest.get("id"));
        return result;
    }

    private JsonObject check(String code) {
        JsonElement check = code == null ? null : older.getAsJsonObject("checks").get(code.trim().toUpperCase(java.util.Locale.US));
        if (check == null) {
            throw refused("No open check has this code.");
        }
        return check.getAsJsonObject();
    }

    private Object receipt(JsonServer.Call c) {
        user(c);
        JsonObject check = check(c.query.get("code"));
        if (num(check, "Balance") <= 0) {
            throw refused("This check has already been paid.");
        }
        JsonObject result = ok("");
        result.add("receipt", check);
        return result;
    }

    /** Pays a check's balance plus tip: the check closes, the receipt goes to the user's activity and earns points. */
    private Object payBill(JsonServer.Call c) {
        Map<String, String> form = c.form();
        c.query.putIfAbsent("auth_token", form.get("authtoken"));
        JsonObject user = user(c);
        JsonObject check = check(form.get("qrcode"));
        double balance = num(check, "Balance");
        if (balance <= 0) {
            throw refused("This check has already been paid.");
        }
        double tip = form.get("tip") == null || form.get("tip").isBlank() ? 0 : Double.parseDouble(form.get("tip"));
        check.addProperty("Balance", 0.0);
        check.addProperty("CloseTime", LocalDateTime.now().toString());
        long now = System.currentTimeMillis() / 1000;
        JsonObject transaction = new JsonObject();
        transaction.add("id", check.get("CheckId"));
        transaction.add("subtotal", check.get("Subtotal"));
        transaction.addProperty("total_points_earned", (int) Math.floor(balance));
        transaction.addProperty("status", 1);
        transaction.addProperty("created_at", now);
        JsonObject receipt = new JsonObject();
        receipt.add("id", check.get("CheckId"));
        receipt.addProperty("activity_type", "payments");
        receipt.addProperty("point", (int) Math.floor(balance));
        receipt.addProperty("created_at", now);
        receipt.addProperty("amount", JsonServer.money(balance + tip));
        receipt.addProperty("description", "Check " + str(check, "CheckId"));
        receipt.addProperty("image_url", "");
        JsonObject store = find(stores, "extref", str(check, "SiteId"));
        receipt.add("restaurant_id", store == null ? null : store.get("id"));
        receipt.add("last_transaction", transaction);
        array(user, "receipts").add(receipt);
        user.addProperty("points", num(user, "points") + Math.floor(balance));
        check.add("paidBy", user.get("id"));
        JsonObject result = ok("Thank you! Your bill is paid.");
        result.addProperty("amount_billed", (int) Math.round((balance + tip) * 100));
        result.addProperty("billed_price", JsonServer.money(balance + tip));
        return result;
    }

    /**
     * Adds a paid check's points to the user's account once, by the code on the receipt; a check the
     * user paid in the app already earned them, and its code answers with the survey alone.
     */
    private Object claimReceipt(JsonServer.Call c) {
        JsonObject user = user(c);
        JsonObject request = c.json();
        String code = str(request, "code") != null ? str(request, "code") : str(request, "receipt_code");
        JsonObject check = check(code);
        if (check.has("claimedBy")) {
            throw refused("This receipt has already been claimed.");
        }
        boolean earned = user.get("id").equals(check.get("paidBy"));
        check.add("claimedBy", user.get("id"));
        double total = num(check, "Subtotal") + num(check, "Tax");
        if (!earned) {
            user.addProperty("points", num(user, "points") + Math.floor(num(check, "Subtotal")));
        }
        JsonObject result = ok(earned ? "" : "Points added.");
        result.add("receipt_id", check.get("CheckId"));
        result.add("balance", check.get("Balance"));
        result.add("check_subtotal", check.get("Subtotal"));
        result.addProperty("check_total", JsonServer.money(total));
        result.add("survey_id", older.getAsJsonObject("survey").get("id"));
        return result;
    }

    private Object survey(JsonServer.Call c) {
        user(c);
        JsonObject survey = older.getAsJsonObject("survey");
        if (!c.var("id").equals(str(survey, "id"))) {
            throw refused("No such survey.");
        }
        JsonObject result = ok("");
        result.add("survey", survey);
        return result;
    }

    /** Records the user's answers to a survey (or that it was skipped); each survey is taken once. */
    private Object answerSurvey(JsonServer.Call c, boolean answered) {
        JsonObject user = user(c);
        JsonArray taken = array(user, "surveys");
        JsonElement id = new com.google.gson.JsonPrimitive(c.var("id"));
        if (taken.contains(id)) {
            throw refused("This survey has already been answered.");
        }
        taken.add(id);
        return ok(answered ? "Thank you for your feedback." : "");
    }

    /**
     * A gift-card hold, answered as JSON-RPC: "result" lists the hold by position, [2] its reference,
     * [4] the card's balance and [7] the card number; it is null for an unknown card or a wrong PIN.
     * The request is either {cardnumber, pin} or JSON-RPC with params [card number, PIN or hold].
     */
    private Object giftCardBalance(JsonServer.Call c) {
        JsonObject request = c.json();
        boolean cancel = "cancel".equals(str(request, "method"));
        String number = str(request, "cardnumber");
        String pin = str(request, "pin");
        if (request.get("params") instanceof JsonArray && !request.getAsJsonArray("params").isEmpty()) {
            JsonArray params = request.getAsJsonArray("params");
            number = params.get(0).getAsString();
            pin = cancel || params.size() < 2 ? null : params.get(1).getAsString();
        }
        JsonElement card = number == null ? null : giftCards.get(number);
        JsonObject result = new JsonObject();
        result.add("id", request.has("id") ? request.get("id") : new com.google.gson.JsonPrimitive(String.valueOf(nextId)));
        result.addProperty("jsonrpc", "2.0");
        if (card == null || (pin != null && !pin.isEmpty() && !pin.equals(str(card.getAsJsonObject(), "pin")))) {
            result.add("result", null);
            return result;
        }
        String reference;
        if (cancel) {
            reference = request.getAsJsonArray("params").size() > 1 ? request.getAsJsonArray("params").get(1).getAsString() : "";
            holds.remove(reference);
        } else {
            reference = "H" + nextId++;
            holds.put(reference, number);
        }
        JsonArray hold = new JsonArray();
        for (String value : new String[] {String.valueOf(result.get("id").getAsString()), "0", reference, cancel ? "released" : "held",
            String.format(java.util.Locale.US, "%.2f", num(card.getAsJsonObject(), "balance")), "", "", number}) {
            hold.add(value);
        }
        result.add("result", hold);
        return result;
    }
}
