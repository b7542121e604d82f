// Part of the stand-in servers (stubs/): the ordering API that olosdk's services and
// orders/api/OrderSubmitService call (stores, menus, modifiers, baskets, coupons, tip, time wanted,
// delivery, validate, submit, orders, favourites, billing accounts). Stores, menu, coupons and gift
// cards come from the seed file; baskets, orders, faves and saved accounts live in memory.
package stubs.server;

import static stubs.server.JsonServer.array;
import static stubs.server.JsonServer.error;
import static stubs.server.JsonServer.find;
import static stubs.server.JsonServer.money;
import static stubs.server.JsonServer.num;
import static stubs.server.JsonServer.object;
import static stubs.server.JsonServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Serves the ordering API's routes through JsonServer from a seed JSON object plus in-memory
 * state. register binds each route under a prefix to a handler. Stores, menu, option groups,
 * coupons and gift cards are read from the seed, while baskets, submitted baskets, orders and each
 * user's saved data live in maps and a list for the object's lifetime. Basket changes end in
 * recalculate, which uses a fixed 15-minute lead time and zero fees and donations. Store hours
 * follow the machine's clock, and new line, order, fave and account ids share one counter starting
 * at 1000.
 */
final class OrderingServer {
    static final DateTimeFormatter OLO_TIME = DateTimeFormatter.ofPattern("yyyyMMdd HH:mm");
    private static final DateTimeFormatter OLO_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final JsonArray stores;
    private final JsonObject menu;
    private final JsonObject optionGroups;
    private final JsonObject coupons;
    private final JsonObject giftCards;
    private final ProfileServer profiles;
    private final Map<String, JsonObject> baskets = new HashMap<>();
    /** Submitted baskets, which a fave can still be made from. */
    private final Map<String, JsonObject> submitted = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    /** Per user id: faves, favelocations, billingaccounts, deliveryaddresses. */
    private final Map<String, JsonObject> userData = new HashMap<>();
    private int nextId = 1000;

    OrderingServer(JsonObject seed, ProfileServer profiles) {
        this.stores = seed.getAsJsonArray("stores");
        this.menu = seed.getAsJsonObject("menu");
        this.optionGroups = seed.getAsJsonObject("optiongroups");
        this.coupons = seed.getAsJsonObject("coupons");
        this.giftCards = seed.getAsJsonObject("giftcards");
        this.profiles = profiles;
    }

    /** Adds the routes under prefix ("" on the ordering host, "/olo" on the app's own host). */
    void register(JsonServer server, String prefix) {
        String p = prefix;
        server.route("GET", p + "/restaurants", c -> storeList(stores))
                .route("GET", p + "/restaurants/near", this::near)
                .route("GET", p + "/restaurants/byref/{ref}", c -> storeList(byRef(c.var("ref"))))
                .route("GET", p + "/restaurants/{id}", c -> publicStore(store(c.var("id"))))
                .route("GET", p + "/restaurants/{id}/menu", c -> withImagePath(c, p, menuOf(store(c.var("id")))))
                .route("GET", p + "/images/{name}", c -> image(c.var("name")))
                .route("GET", p + "/restaurants/{id}/calendars", this::calendar)
                .route("GET", p + "/restaurants/{id}/times", this::availableTimes)
                .route("GET", p + "/restaurants/{id}/disclaimers", c -> withArray("disclaimers", array(store(c.var("id")), "disclaimers")))
                .route("GET", p + "/products/{id}/modifiers", c -> withArray("optiongroups", optionGroups(c.var("id"))))
                .route("POST", p + "/baskets/create", c -> createBasket(c.json(), user(c, str(c.json(), "authtoken"))))
                .route("POST", p + "/baskets/createfromfave", c -> fromFave(c, null))
                .route("POST", p + "/baskets/createfromfave/{token}", c -> fromFave(c, c.var("token")))
                .route("POST", p + "/baskets/createfromorder", c -> fromOrder(c, null))
                .route("POST", p + "/baskets/createfromorder/{token}", c -> fromOrder(c, c.var("token")))
                .route("GET", p + "/baskets/{id}", c -> basket(c.var("id")))
                .route("POST", p + "/baskets/{id}/transfer", this::transfer)
                .route("POST", p + "/baskets/{id}/products/batch", c -> addProducts(c, false))
                .route("POST", p + "/baskets/{id}/products/bychainid/batch", c -> addProducts(c, false))
                .route("PUT", p + "/baskets/{id}/products/batch", c -> addProducts(c, true))
                .route("DELETE", p + "/baskets/{id}/products/{productId}", this::deleteProduct)
                .route("PUT", p + "/baskets/{id}/coupon", this::applyCoupon)
                .route("DELETE", p + "/baskets/{id}/coupon", c -> totals(basket(c.var("id")), b -> b.add("coupon", null)))
                .route("DELETE", p + "/baskets/{id}/loyaltyrewards/byref/{ref}", c -> totals(basket(c.var("id")),
                        b -> array(b, "appliedrewards").remove(indexOf(array(b, "appliedrewards"), "reference", c.var("ref")))))
                .route("PUT", p + "/baskets/{id}/tip", c -> totals(basket(c.var("id")), b -> b.addProperty("tip", money(num(c.json(), "amount")))))
                .route("PUT", p + "/baskets/{id}/timewanted", this::setTimeWanted)
                .route("DELETE", p + "/baskets/{id}/timewanted", c -> totals(basket(c.var("id")), b -> {
                    b.addProperty("timemode", "asap");
                    b.add("timewanted", null);
                }))
                .route("PUT", p + "/baskets/{id}/deliverymode", this::setDeliveryMode)
                .route("PUT", p + "/baskets/{id}/dispatchaddress", c -> totals(basket(c.var("id")), b -> {
                    b.add("deliveryaddress", c.json());
                    b.addProperty("deliverymode", "dispatch");
                }))
                .route("GET", p + "/baskets/{id}/deliveryaddress", c -> object(basket(c.var("id")), "deliveryaddress"))
                .route("PUT", p + "/baskets/{id}/customfields", this::setCustomField)
                .route("POST", p + "/baskets/{id}/validate", this::validate)
                .route("GET", p + "/baskets/{id}/upsell", this::upsell)
                .route("GET", p + "/baskets/{id}/billingschemes", this::billingSchemes)
                .route("POST", p + "/baskets/{id}/billingschemes/{scheme}/retrievebalance", this::giftCardBalance)
                .route("POST", p + "/baskets/{id}/submit", c -> submit(c, false))
                .route("POST", p + "/baskets/{id}/submit/multiplepayments", c -> submit(c, true))
                .route("GET", p + "/orders/byref/{ref}", c -> order(c.var("ref")))
                .route("POST", p + "/orders/{ref}/cancel", c -> setStatus(order(c.var("ref")), "Canceled"))
                .route("POST", p + "/orders/{ref}/edit", this::editOrder);
        for (String user : new String[] {"/users", "/users/{token}"}) {
            String u = p + user;
            server.route("GET", u + "/faves", c -> withArray("faves", data(c, "faves")))
                    .route("POST", u + "/faves", this::createFave)
                    .route("DELETE", u + "/faves/{id}", c -> remove(data(c, "faves"), c.var("id")))
                    .route("GET", u + "/favelocations", c -> withArray("favelocations", data(c, "favelocations")))
                    .route("POST", u + "/favelocations/{vendor}", this::addFavouriteLocation)
                    .route("DELETE", u + "/favelocations/{vendor}", c -> {
                        JsonArray locations = data(c, "favelocations");
                        locations.remove(indexOf(locations, "vendorid", c.var("vendor")));
                        return withArray("favelocations", locations);
                    })
                    .route("GET", u + "/billingaccounts", c -> withArray("billingaccounts", data(c, "billingaccounts")))
                    .route("GET", u + "/billingaccounts/saved", c -> withArray("billingaccounts", data(c, "billingaccounts")))
                    .route("GET", u + "/billingaccounts/{id}/storedvalue", this::storedValue)
                    .route("DELETE", u + "/billingaccounts/{id}", c -> remove(data(c, "billingaccounts"), c.var("id")))
                    .route("GET", u + "/userdeliveryaddresses", c -> withArray("deliveryaddresses", data(c, "deliveryaddresses")))
                    .route("DELETE", u + "/userdeliveryaddresses/{id}", c -> remove(data(c, "deliveryaddresses"), c.var("id")))
                    .route("GET", u + "/recentorders", c -> withArray("orders", ordersOf(user(c, c.var("token")), false)))
                    .route("GET", u + "/manualfireorders", c -> withArray("orders", ordersOf(user(c, c.var("token")), true)));
        }
    }

    /** The routes of the app's own host that list stores outside the "/olo" prefix. */
    void registerStores(JsonServer server) {
        server.route("GET", "/stores", c -> storeList(stores))
                .route("GET", "/stores/near", this::near)
                .route("GET", "/stores/byref/{ref}", c -> storeList(byRef(c.var("ref"))))
                .route("GET", "/stores/{id}", c -> publicStore(store(c.var("id"))));
    }

    // ----- stores and menus

    private JsonObject store(String id) {
        JsonObject store = find(stores, "id", id);
        if (store == null) {
            throw error(404, "Restaurant not found.");
        }
        return store;
    }

    private JsonArray byRef(String ref) {
        JsonArray found = new JsonArray();
        for (JsonElement store : stores) {
            if (ref.equals(str(store.getAsJsonObject(), "extref"))) {
                found.add(store);
            }
        }
        return found;
    }

    /** A store as the API gives it: the seed record with the server's own keys (hours, taxrate) left out. */
    private static JsonObject publicStore(JsonObject store) {
        JsonObject copy = store.deepCopy();
        copy.remove("hours");
        copy.remove("taxrate");
        copy.remove("disclaimers");
        copy.addProperty("iscurrentlyopen", isOpen(store, LocalDateTime.now()));
        copy.addProperty("utcoffset", utcOffsetMinutes() / 60);
        return copy;
    }

    private static JsonObject storeList(JsonArray list) {
        JsonArray out = new JsonArray();
        list.forEach(store -> out.add(publicStore(store.getAsJsonObject())));
        return withArray("restaurants", out);
    }

    private Object near(JsonServer.Call c) {
        double lat = Double.parseDouble(c.query.get("lat"));
        double lng = Double.parseDouble(c.query.get("long"));
        double radius = Double.parseDouble(c.query.getOrDefault("radius", "50"));
        int limit = (int) Double.parseDouble(c.query.getOrDefault("limit", "20"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : stores) {
            JsonObject store = publicStore(element.getAsJsonObject());
            double distance = distanceKm(lat, lng, num(store, "latitude"), num(store, "longitude"));
            if (distance <= radius) {
                store.addProperty("distance", Math.round(distance * 0.621371 * 10) / 10.0);
                found.add(store);
            }
        }
        found.sort((a, b) -> Double.compare(num(a, "distance"), num(b, "distance")));
        JsonArray out = new JsonArray();
        found.stream().limit(limit).forEach(out::add);
        return withArray("restaurants", out);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The stores' offset from UTC, in minutes: every stand-in reads a store's hours on the clock of the
     * machine it runs on (LocalDateTime.now()), so the stores stand in that machine's zone, as it is now.
     */
    static int utcOffsetMinutes() {
        return java.time.ZonedDateTime.now().getOffset().getTotalSeconds() / 60;
    }

    /** The opening and closing time of the store on that day, from its weekly "hours", or null when closed. */
    static LocalTime[] hours(JsonObject store, LocalDate day) {
        String weekday = day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US);
        JsonElement range = object(store, "hours").get(weekday);
        if (range == null || range.isJsonNull()) {
            return null;
        }
        JsonArray times = range.getAsJsonArray();
        return new LocalTime[] {LocalTime.parse(times.get(0).getAsString()), LocalTime.parse(times.get(1).getAsString())};
    }

    static boolean isOpen(JsonObject store, LocalDateTime at) {
        LocalTime[] open = hours(store, at.toLocalDate());
        return open != null && !at.toLocalTime().isBefore(open[0]) && at.toLocalTime().isBefore(open[1]);
    }

    /** One calendar per handoff the store offers ("business" for its opening hours), built from its weekly hours. */
    private Object calendar(JsonServer.Call c) {
        JsonObject store = store(c.var("id"));
        LocalDate from = LocalDate.parse(c.query.get("from"), OLO_DAY);
        LocalDate to = LocalDate.parse(c.query.get("to"), OLO_DAY);
        JsonArray calendar = new JsonArray();
        String[][] kinds = {{"business", "canpickup"}, {"pickup", "canpickup"}, {"curbside", "supportscurbside"}, {"dispatch", "supportsdispatch"}};
        for (String[] kind : kinds) {
            if (!store.get(kind[1]).getAsBoolean()) {
                continue;
            }
            JsonArray ranges = new JsonArray();
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
                LocalTime[] open = hours(store, day);
                if (open != null) {
                    JsonObject range = new JsonObject();
                    range.addProperty("start", day.atTime(open[0]).format(OLO_TIME));
                    range.addProperty("end", day.atTime(open[1]).format(OLO_TIME));
                    range.addProperty("weekday", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US));
                    ranges.add(range);
                }
            }
            JsonObject schedule = new JsonObject();
            schedule.addProperty("type", kind[0]);
            schedule.addProperty("label", "");
            schedule.add("ranges", ranges);
            calendar.add(schedule);
        }
        return withArray("calendar", calendar);
    }

    /**
     * Quarter-hour slots while the store is open, later than now plus lead time, from the first day to
     * the last: "from" and "to", or "mode" and "date" when the caller's start date takes the mode's
     * place (StoreRepository.getStoreHours passes a start and an end date), or the one "date".
     */
    private Object availableTimes(JsonServer.Call c) {
        JsonObject store = store(c.var("id"));
        String mode = c.query.getOrDefault("mode", "");
        String first = c.query.getOrDefault("from", mode.matches("\\d{8}") ? mode : c.query.get("date"));
        // A date may come with its time ("yyyyMMdd HH:mm"): the day is its first eight digits.
        LocalDate from = LocalDate.parse(first.substring(0, 8), OLO_DAY);
        LocalDate to = LocalDate.parse(c.query.getOrDefault("to", c.query.getOrDefault("date", first)).substring(0, 8), OLO_DAY);
        LocalDateTime earliest = LocalDateTime.now().plusMinutes(15);
        JsonArray times = new JsonArray();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            LocalTime[] open = hours(store, day);
            if (open == null) {
                continue;
            }
            for (LocalDateTime slot = day.atTime(open[0]); slot.isBefore(day.atTime(open[1])); slot = slot.plusMinutes(15)) {
                if (slot.isAfter(earliest)) {
                    JsonObject time = new JsonObject();
                    time.addProperty("time", slot.format(OLO_TIME));
                    times.add(time);
                }
            }
        }
        return withArray("times", times);
    }

    /** The chain menu, with the products this store has switched off left out. */
    private JsonObject menuOf(JsonObject store) {
        JsonObject out = menu.deepCopy();
        JsonArray unavailable = array(store.deepCopy(), "unavailableproducts");
        for (JsonElement category : array(out, "categories")) {
            JsonArray products = array(category.getAsJsonObject(), "products");
            for (int i = products.size() - 1; i >= 0; i--) {
                if (unavailable.contains(products.get(i).getAsJsonObject().get("id"))) {
                    products.remove(i);
                }
            }
        }
        return out;
    }

    /** The menu with its image path on this host, where the seed's image files are served. */
    private static JsonObject withImagePath(JsonServer.Call c, String prefix, JsonObject menu) {
        menu.addProperty("imagepath", "http://" + c.header("Host") + prefix + "/images/");
        return menu;
    }

    /** A seed image file (stubs/placeholder.png), as bytes. */
    private static byte[] image(String name) throws java.io.IOException {
        try (java.io.InputStream in = OrderingServer.class.getResourceAsStream("/stubs/" + name)) {
            if (in == null) {
                throw error(404, "No such image: " + name);
            }
            return in.readAllBytes();
        }
    }

    /** The store's shown menu categories that none of the basket's items come from, with their products, to offer beside them. */
    private Object upsell(JsonServer.Call c) {
        JsonObject basket = basket(c.var("id"));
        JsonArray lines = array(basket, "products");
        JsonArray categoryIds = new JsonArray();
        JsonArray productIds = new JsonArray();
        for (JsonElement element : array(menuOf(store(str(basket, "vendorid"))), "categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonArray products = array(category, "products");
            boolean ordered = false;
            for (JsonElement product : products) {
                ordered |= indexOf(lines, "productId", str(product.getAsJsonObject(), "id")) >= 0;
            }
            boolean hidden = category.get("metadata").toString().contains("\"hidden\"");
            if (!ordered && !products.isEmpty() && !hidden) {
                categoryIds.add(category.get("id"));
                for (JsonElement product : products) {
                    productIds.add(product.getAsJsonObject().get("id"));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("categoryids", categoryIds);
        result.add("chainproductids", productIds);
        return result;
    }

    private JsonObject product(long productId) {
        for (JsonElement category : array(menu, "categories")) {
            JsonObject product = find(array(category.getAsJsonObject(), "products"), "id", productId);
            if (product != null) {
                return product;
            }
        }
        throw error(400, "Product " + productId + " is not on the menu.");
    }

    private JsonArray optionGroups(String productId) {
        JsonElement groups = optionGroups.get(productId);
        return groups == null ? new JsonArray() : groups.getAsJsonArray();
    }

    /** The option with that id anywhere under the groups, nested groups included, or null. */
    static JsonObject option(JsonArray groups, String optionId) {
        for (JsonElement group : groups) {
            for (JsonElement element : array(group.getAsJsonObject(), "options")) {
                JsonObject option = element.getAsJsonObject();
                if (optionId.equals(str(option, "id"))) {
                    return option;
                }
                // A leaf option's modifiers are null, as the ordering API sends them (the app reads an
                // array, even an empty one, as nested choices); the lookup leaves them so.
                JsonObject nested = option.get("modifiers") instanceof JsonArray ? option(option.getAsJsonArray("modifiers"), optionId) : null;
                if (nested != null) {
                    return nested;
                }
            }
        }
        return null;
    }

    // ----- baskets

    private JsonObject basket(String id) {
        JsonObject basket = baskets.get(id);
        if (basket == null) {
            throw error(404, "Basket not found.");
        }
        return basket;
    }

    private JsonObject createBasket(JsonObject request, String userId) {
        JsonObject store = store(str(request, "vendorid"));
        if (!store.get("isavailable").getAsBoolean()) {
            throw error(400, str(store, "availabilitymessage"));
        }
        JsonObject basket = new JsonObject();
        basket.addProperty("id", UUID.randomUUID().toString());
        basket.addProperty("vendorid", store.get("id").getAsLong());
        basket.addProperty("userid", userId);
        basket.addProperty("timemode", "asap");
        basket.add("timewanted", null);
        basket.addProperty("deliverymode", store.get("canpickup").getAsBoolean() ? "pickup" : "curbside");
        basket.addProperty("tip", 0.0);
        basket.addProperty("allowstip", store.get("supportstip").getAsBoolean());
        basket.addProperty("suggestedtippercentage", num(store, "suggestedtippercentage"));
        basket.addProperty("contactnumber", "");
        basket.add("coupon", null);
        basket.add("deliveryaddress", null);
        for (String list : new String[] {"products", "fees", "donations", "appliedrewards", "discounts", "customfields"}) {
            basket.add(list, new JsonArray());
        }
        listCustomFields(basket, store);
        baskets.put(str(basket, "id"), basket);
        return recalculate(basket);
    }

    /** Works out every total of the basket from its products, coupon, tip and store. */
    private JsonObject recalculate(JsonObject basket) {
        JsonObject store = store(str(basket, "vendorid"));
        double subtotal = 0;
        for (JsonElement product : array(basket, "products")) {
            subtotal += num(product.getAsJsonObject(), "totalcost");
        }
        subtotal = money(subtotal);
        double couponDiscount = 0;
        JsonObject coupon = basket.get("coupon") instanceof JsonObject ? basket.getAsJsonObject("coupon") : null;
        if (coupon != null) {
            JsonObject rule = coupons.getAsJsonObject(str(coupon, "couponcode").toUpperCase(Locale.US));
            couponDiscount = Math.min(subtotal, rule.has("percent") ? subtotal * num(rule, "percent") / 100 : num(rule, "amount"));
        }
        couponDiscount = money(couponDiscount);
        double handoff = "dispatch".equals(str(basket, "deliverymode")) ? num(store, "deliveryfee") : 0;
        double tax = money((subtotal - couponDiscount) * num(store, "taxrate"));
        double tip = num(basket, "tip");
        basket.addProperty("subtotal", subtotal);
        basket.addProperty("coupondiscount", couponDiscount);
        basket.addProperty("discount", couponDiscount);
        basket.addProperty("salestax", tax);
        basket.addProperty("customerhandoffcharge", handoff);
        basket.addProperty("totalfees", 0.0);
        basket.addProperty("totaldonations", 0.0);
        basket.addProperty("suggestedtipamount", money(subtotal * num(store, "suggestedtippercentage") / 100));
        basket.addProperty("total", money(subtotal - couponDiscount + tax + tip + handoff));
        basket.addProperty("vendoronline", isOpen(store, LocalDateTime.now()) || store.get("advanceonly").getAsBoolean());
        basket.addProperty("leadtimeestimateminutes", 15.0);
        LocalDateTime ready = LocalDateTime.now().plusMinutes(15);
        basket.addProperty("earliestreadytime", ready.format(OLO_TIME));
        return basket;
    }

    private interface Change {
        void apply(JsonObject basket);
    }

    private JsonObject totals(JsonObject basket, Change change) {
        change.apply(basket);
        return recalculate(basket);
    }

    /**
     * The chosen options' ids: each choice's choiceid in the product-id form, or its chainchoiceid with
     * its nested choices in the chain-id form (a saved product's); this menu's chain ids are its ids.
     */
    private static void choiceIds(JsonArray choices, List<String> optionIds) {
        for (JsonElement element : choices) {
            JsonObject choice = element.getAsJsonObject();
            optionIds.add(str(choice, "choiceid") != null ? str(choice, "choiceid") : str(choice, "chainchoiceid"));
            if (choice.get("choices") instanceof JsonArray) {
                choiceIds(choice.getAsJsonArray("choices"), optionIds);
            }
        }
    }

    /** A basket line built from a product request: its choices priced from the product's option groups. */
    private JsonObject basketProduct(JsonObject request, String lineId) {
        long productId = (long) (num(request, "productid") > 0 ? num(request, "productid") : num(request, "chainproductid"));
        JsonObject product = product(productId);
        JsonArray groups = optionGroups(String.valueOf(productId));
        JsonArray choices = new JsonArray();
        double choiceCost = 0;
        List<String> optionIds = new ArrayList<>();
        String options = str(request, "options");
        if (options != null && !options.isBlank()) {
            for (String id : options.split(",")) {
                optionIds.add(id.trim());
            }
        }
        if (request.get("choices") instanceof JsonArray) {
            choiceIds(request.getAsJsonArray("choices"), optionIds);
        }
        for (String optionId : optionIds) {
            JsonObject option = option(groups, optionId);
            if (option == null) {
                throw error(400, "Option " + optionId + " is not offered with " + str(product, "name") + ".");
            }
            JsonObject choice = new JsonObject();
            choice.addProperty("id", Long.parseLong(optionId));
            choice.addProperty("optionid", Long.parseLong(optionId));
            choice.addProperty("name", str(option, "name"));
            choice.addProperty("cost", num(option, "cost"));
            choice.addProperty("quantity", 1);
            choice.addProperty("indent", 0);
            choice.addProperty("metric", 0);
            choice.add("customfields", new JsonArray());
            choices.add(choice);
            choiceCost += num(option, "cost");
        }
        int quantity = Math.max(1, (int) num(request, "quantity"));
        JsonObject line = new JsonObject();
        line.addProperty("id", Long.parseLong(lineId));
        line.addProperty("productId", productId);
        line.addProperty("name", str(product, "name"));
        line.addProperty("quantity", quantity);
        line.addProperty("basecost", num(product, "cost"));
        line.addProperty("totalcost", money((num(product, "cost") + choiceCost) * quantity));
        line.addProperty("specialinstructions", str(request, "specialinstructions") == null ? "" : str(request, "specialinstructions"));
        line.addProperty("recipient", str(request, "recipient") == null ? "" : str(request, "recipient"));
        line.addProperty("customdata", str(request, "customdata") == null ? "" : str(request, "customdata"));
        line.add("choices", choices);
        return line;
    }

    /** Adds the requested products, or with replace set updates the lines whose ids they name. */
    private Object addProducts(JsonServer.Call c, boolean replace) {
        JsonObject basket = basket(c.var("id"));
        JsonArray errors = new JsonArray();
        JsonArray lines = array(basket, "products");
        for (JsonElement element : array(c.json(), "products")) {
            JsonObject request = element.getAsJsonObject();
            try {
                // An update names its line by "id", or by "productid" as the app's quantity and edit calls send it.
                String lineId = !replace ? String.valueOf(nextId++) : request.has("id") ? str(request, "id") : str(request, "productid");
                int existing = indexOf(lines, "id", lineId);
                if (replace && !request.has("id") && existing >= 0) {
                    request.addProperty("productid", (long) num(lines.get(existing).getAsJsonObject(), "productId"));
                }
                JsonObject line = basketProduct(request, lineId);
                int index = indexOf(lines, "id", lineId);
                if (index >= 0) {
                    lines.set(index, line);
                } else {
                    lines.add(line);
                }
            } catch (JsonServer.Failure failure) {
                JsonObject problem = JsonServer.message(failure.body.getAsJsonObject().get("message").getAsString());
                problem.addProperty("productid", (long) num(request, "productid"));
                errors.add(problem);
            }
        }
        JsonObject result = new JsonObject();
        result.add("basket", recalculate(basket));
        result.add("errors", errors);
        return result;
    }

    private Object deleteProduct(JsonServer.Call c) {
        JsonObject basket = basket(c.var("id"));
        int index = indexOf(array(basket, "products"), "id", c.var("productId"));
        if (index < 0) {
            throw error(404, "The product is not in the basket.");
        }
        array(basket, "products").remove(index);
        return recalculate(basket);
    }

    private Object applyCoupon(JsonServer.Call c) {
        JsonObject basket = basket(c.var("id"));
        String code = str(c.json(), "couponcode");
        JsonObject rule = code == null ? null : coupons.getAsJsonObject(code.toUpperCase(Locale.US));
        if (rule == null) {
            throw error(400, "The coupon code " + code + " is not valid.");
        }
        if (num(basket, "subtotal") < num(rule, "minimum")) {
            throw error(400, "This coupon needs a subtotal of at least $" + num(rule, "minimum") + ".");
        }
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponcode", code);
        coupon.addProperty("description", str(rule, "description"));
        basket.add("coupon", coupon);
        return recalculate(basket);
    }

    private Object setTimeWanted(JsonServer.Call c) {
        JsonObject basket = basket(c.var("id"));
        JsonObject request = c.json();
        LocalDateTime wanted = request.has("timewanted")
                ? LocalDateTime.parse(str(request, "timewanted"), OLO_TIME)
                : LocalDateTime.of((int) num(request, "year"), (int) num(request, "month"), (int) num(request, "day"),
                        (int) num(request, "hour"), (int) num(request, "minute"));
        JsonObject store = store(str(basket, "vendorid"));
        if (!isOpen(store, wanted) || wanted.isBefore(LocalDateTime.now())) {
            throw error(400, "The restaurant is not open for orders at " + wanted.format(OLO_TIME) + ".");
        }
        basket.addProperty("timemode", request.has("ismanualfire") && request.get("ismanualfire").getAsBoolean() ? "manualfire" : "advance");
        basket.addProperty("timewanted", wanted.format(OLO_TIME));
        return recalculate(basket);
    }

    private Object setDeliveryMode(JsonServer.Call c) {
        JsonObject basket = basket(c.var("id"));
        String mode = str(c.json(), "deliverymode");
        JsonObject store = store(str(basket, "vendorid"));
        boolean supported = switch (mode == null ? "" : mode) {
            case "pickup" -> store.get("canpickup").getAsBoolean();
            case "curbside" -> store.get("supportscurbside").getAsBoolean();
            case "dispatch" -> store.get("supportsdispatch").getAsBoolean();
            case "dinein" -> store.get("supportsdinein").getAsBoolean();
            case "drivethru" -> store.get("supportsdrivethru").getAsBoolean();
            default -> false;
        };
        if (!supported) {
            throw error(400, "The restaurant does not offer " + mode + ".");
        }
        basket.addProperty("deliverymode", mode);
        listCustomFields(basket, store);
        return recalculate(basket);
    }

    /**
     * Lists on the basket just the store's custom fields that its delivery mode qualifies for, empty until set:
     * those for all orders (special instructions) and, at curbside, the car's model and colour.
     */
    private static void listCustomFields(JsonObject basket, JsonObject store) {
        JsonArray fields = array(basket, "customfields");
        for (JsonElement element : array(store, "customfields")) {
            JsonObject field = element.getAsJsonObject();
            String criteria = str(field, "qualificationcriteria");
            boolean qualifies = "AllOrders".equals(criteria) || "curbside".equals(str(basket, "deliverymode")) && "CurbsideOnly".equals(criteria);
            int index = indexOf(fields, "id", str(field, "id"));
            if (!qualifies && index >= 0) {
                fields.remove(index);
            } else if (qualifies && index < 0) {
                JsonObject listed = new JsonObject();
                listed.addProperty("id", field.get("id").getAsLong());
                listed.addProperty("isrequired", field.get("required").getAsBoolean());
                listed.addProperty("label", str(field, "label"));
                listed.addProperty("scope", str(field, "qualificationcriteria"));
                listed.addProperty("validationregex", str(field, "validationregex"));
                listed.addProperty("value", "");
                fields.add(listed);
            }
        }
    }

    private Object setCustomField(JsonServer.Call c) {
        JsonObject basket = basket(c.var("id"));
        JsonObject field = c.json();
        JsonArray fields = array(basket, "customfields");
        int index = indexOf(fields, "id", str(field, "id"));
        if (index >= 0) {
            fields.set(index, field);
        } else {
            fields.add(field);
        }
        return recalculate(basket);
    }

    private Object validate(JsonServer.Call c) {
        JsonObject basket = validateFor(basket(c.var("id")));
        JsonObject totals = new JsonObject();
        totals.addProperty("basketid", str(basket, "id"));
        totals.addProperty("subtotal", num(basket, "subtotal"));
        totals.addProperty("tax", num(basket, "salestax"));
        totals.addProperty("total", num(basket, "total"));
        totals.addProperty("readytime", basket.get("timewanted").isJsonNull() ? str(basket, "earliestreadytime") : str(basket, "timewanted"));
        return totals;
    }

    private Object transfer(JsonServer.Call c) {
        JsonObject old = basket(c.var("id"));
        JsonObject request = new JsonObject();
        request.add("vendorid", c.json().get("vendorid"));
        JsonObject basket = createBasket(request, str(old, "userid"));
        JsonObject store = store(str(request, "vendorid"));
        JsonArray unavailable = array(store.deepCopy(), "unavailableproducts");
        JsonArray notTransferred = new JsonArray();
        for (JsonElement element : array(old, "products")) {
            JsonObject line = element.getAsJsonObject();
            if (unavailable.contains(line.get("productId"))) {
                notTransferred.add(line);
            } else {
                array(basket, "products").add(line.deepCopy());
            }
        }
        JsonObject result = new JsonObject();
        result.add("basket", recalculate(basket));
        result.add("itemsnottransferred", notTransferred);
        return result;
    }

    /** Re-adds the lines of a fave or an order to a new basket at the same store. */
    private JsonObject refill(JsonObject source, String storeId, String userId) {
        JsonObject request = new JsonObject();
        request.addProperty("vendorid", storeId);
        JsonObject basket = createBasket(request, userId);
        for (JsonElement element : array(source, "products")) {
            JsonObject line = element.getAsJsonObject().deepCopy();
            line.addProperty("id", nextId++);
            line.remove("productid");
            line.remove("chainproductid");
            line.remove("custompassthroughdata");
            array(basket, "products").add(line);
        }
        return recalculate(basket);
    }

    private Object fromFave(JsonServer.Call c, String token) {
        String userId = user(c, token);
        JsonObject fave = find(data(userId, "faves"), "id", str(c.json(), "faveid"));
        if (fave == null) {
            throw error(404, "Favourite not found.");
        }
        return refill(fave, str(fave, "vendorid"), userId);
    }

    private Object fromOrder(JsonServer.Call c, String token) {
        JsonObject order = order(str(c.json(), "id"));
        return refill(order, str(order, "vendorid"), user(c, token));
    }

    // ----- payment and orders

    private Object billingSchemes(JsonServer.Call c) {
        JsonObject basket = basket(c.var("id"));
        String userId = str(basket, "userid");
        JsonArray schemes = new JsonArray();
        String[][] kinds = {{"1", "Credit Card", "creditcard"}, {"2", "Gift Card", "giftcard"}, {"3", "Pay In Store", "payinstore"}};
        for (String[] kind : kinds) {
            JsonObject scheme = new JsonObject();
            scheme.addProperty("id", Long.parseLong(kind[0]));
            scheme.addProperty("name", kind[1]);
            scheme.addProperty("type", kind[2]);
            scheme.addProperty("supportssaveonfile", !"payinstore".equals(kind[2]));
            scheme.addProperty("supportstokens", false);
            scheme.addProperty("supportsolopay", false);
            scheme.addProperty("supportsfulladdresscollection", false);
            JsonArray accounts = new JsonArray();
            if (userId != null) {
                for (JsonElement account : data(userId, "billingaccounts")) {
                    if (kind[2].equals(str(account.getAsJsonObject(), "accounttype"))) {
                        accounts.add(account);
                    }
                }
            }
            scheme.add("accounts", accounts);
            JsonArray settings = new JsonArray();
            if ("giftcard".equals(kind[2])) {
                JsonObject pin = new JsonObject();
                pin.addProperty("name", "PinRequired");
                pin.addProperty("value", "true");
                settings.add(pin);
            }
            scheme.add("billingsettings", settings);
            schemes.add(scheme);
        }
        return withArray("billingschemes", schemes);
    }

    private JsonObject giftCard(String number, String pin) {
        JsonObject card = number == null ? null : giftCards.getAsJsonObject(number);
        if (card == null || (pin != null && !pin.equals(str(card, "pin")))) {
            return null;
        }
        return card;
    }

    private Object giftCardBalance(JsonServer.Call c) {
        JsonObject request = c.json();
        JsonObject card = giftCard(str(request, "cardnumber"), str(request, "pin"));
        JsonObject result = new JsonObject();
        result.addProperty("success", card != null);
        result.addProperty("balance", card == null ? 0 : num(card, "balance"));
        result.addProperty("message", card == null ? "The card number or PIN is not valid." : "");
        return result;
    }

    private Object storedValue(JsonServer.Call c) {
        JsonObject account = find(data(c, "billingaccounts"), "accountid", c.var("id"));
        if (account == null) {
            throw error(404, "Billing account not found.");
        }
        JsonObject card = giftCards.getAsJsonObject(str(account, "cardnumber"));
        JsonObject result = new JsonObject();
        result.addProperty("success", card != null);
        result.addProperty("balance", card == null ? 0 : num(card, "balance"));
        result.addProperty("message", "");
        return result;
    }

    /** Takes the payment from the request, turns the basket into an order and forgets the basket. */
    private Object submit(JsonServer.Call c, boolean multiple) {
        JsonObject basket = validateFor(basket(c.var("id")));
        JsonObject request = c.json();
        String userId = basket.get("userid").isJsonNull() ? user(c, str(request, "authtoken")) : str(basket, "userid");
        double total = num(basket, "total");
        List<JsonObject> payments = new ArrayList<>();
        if (multiple) {
            array(request, "billingaccounts").forEach(p -> payments.add(p.getAsJsonObject()));
        } else {
            payments.add(request);
        }
        if (multiple) {
            double covered = 0;
            for (JsonObject payment : payments) {
                covered += num(payment, "amount");
            }
            if (covered + 0.005 < total) {
                throw error(400, "The payments cover $" + money(covered) + " of $" + total + ".");
            }
        }
        for (JsonObject payment : payments) {
            String method = str(payment, "billingmethod");
            for (JsonElement field : array(payment, "billingfields")) {
                payment.add(str(field.getAsJsonObject(), "name"), field.getAsJsonObject().get("value"));
            }
            if ("storedvalue".equals(method) || "giftcard".equals(method)) {
                String number = str(payment, "cardnumber") != null ? str(payment, "cardnumber") : str(payment, "number");
                JsonObject card = giftCard(number, str(payment, "pin"));
                double amount = payment.has("amount") ? num(payment, "amount") : total;
                if (card == null || num(card, "balance") < amount) {
                    throw error(400, "The gift card does not cover this order.");
                }
                card.addProperty("balance", money(num(card, "balance") - amount));
            } else if ("creditcard".equals(method)) {
                String number = str(payment, "cardnumber");
                if (number != null && number.replaceAll("\\D", "").length() < 13) {
                    throw error(400, "The card number is not valid.");
                }
                if (number != null && Boolean.parseBoolean(String.valueOf(str(payment, "saveonfile"))) && userId != null) {
                    saveCard(userId, payment, number);
                }
            } else if ("billingaccount".equals(method)) {
                String accountId = str(payment, "billingaccountId") != null ? str(payment, "billingaccountId") : str(payment, "billingaccountid");
                if (userId == null || find(data(userId, "billingaccounts"), "accountid", accountId) == null) {
                    throw error(400, "The saved card is not on file.");
                }
            }
        }
        JsonObject store = store(str(basket, "vendorid"));
        JsonObject order = basket.deepCopy();
        String id = String.valueOf(nextId++);
        order.addProperty("id", id);
        order.addProperty("oloid", id);
        order.addProperty("orderref", "R" + id);
        order.addProperty("vendorid", store.get("id").getAsLong());
        order.addProperty("vendorname", str(store, "name"));
        order.addProperty("vendorextref", str(store, "extref"));
        order.addProperty("status", "In Progress");
        order.addProperty("arrivalstatus", "");
        order.addProperty("iseditable", true);
        order.addProperty("placedat", System.currentTimeMillis());
        withTimePlaced(order);
        order.addProperty("readytime", basket.get("timewanted").isJsonNull() ? str(basket, "earliestreadytime") : str(basket, "timewanted"));
        order.addProperty("billingmethod", str(payments.get(0), "billingmethod"));
        order.add("unavailableproducts", new JsonArray());
        order.add("taxes", new JsonArray());
        order.add("products", orderLines(array(basket, "products")));
        order.addProperty("userid", userId);
        if (userId != null && basket.get("deliveryaddress") instanceof JsonObject) {
            rememberAddress(userId, basket.getAsJsonObject("deliveryaddress"));
        }
        if (basket.has("replacesorder")) {
            JsonObject replaced = order(str(basket, "replacesorder"));
            replaced.addProperty("status", "Canceled");
            replaced.addProperty("iseditable", false);
            order.remove("replacesorder");
        }
        orders.add(order);
        submitted.put(str(basket, "id"), baskets.remove(str(basket, "id")));
        return order;
    }

    /** Basket lines as orders and faves list them: keyed by the product, not by the line. */
    private static JsonArray orderLines(JsonArray basketLines) {
        JsonArray lines = new JsonArray();
        for (JsonElement element : basketLines) {
            JsonObject line = element.getAsJsonObject().deepCopy();
            line.add("id", line.get("productId"));
            line.add("productid", line.get("productId"));
            line.add("chainproductid", line.get("productId"));
            line.add("custompassthroughdata", line.get("customdata"));
            for (JsonElement choice : array(line, "choices")) {
                choice.getAsJsonObject().add("chainchoiceid", choice.getAsJsonObject().get("optionid"));
            }
            lines.add(line);
        }
        return lines;
    }

    /** The rules a basket must meet before it can be ordered: products in it, and the store open then. */
    private JsonObject validateFor(JsonObject basket) {
        recalculate(basket);
        if (array(basket, "products").isEmpty()) {
            throw error(400, "The basket is empty.");
        }
        if (!basket.get("vendoronline").getAsBoolean() && basket.get("timewanted").isJsonNull()) {
            throw error(400, "The restaurant is closed now; choose a later time.");
        }
        return basket;
    }

    private void saveCard(String userId, JsonObject payment, String number) {
        JsonObject account = new JsonObject();
        account.addProperty("accountid", nextId++);
        account.addProperty("accounttype", "creditcard");
        account.addProperty("cardtype", str(payment, "cardtype"));
        account.addProperty("cardsuffix", number.substring(number.length() - 4));
        account.addProperty("description", str(payment, "cardtype") + " x" + number.substring(number.length() - 4));
        account.addProperty("expiration", str(payment, "expiryyear") + "-" + str(payment, "expirymonth"));
        account.addProperty("isdefault", data(userId, "billingaccounts").isEmpty());
        account.add("balance", null);
        data(userId, "billingaccounts").add(account);
    }

    /** A delivery address ordered to is kept on the user's list once. */
    private void rememberAddress(String userId, JsonObject address) {
        JsonArray saved = data(userId, "deliveryaddresses");
        for (JsonElement element : saved) {
            JsonObject known = element.getAsJsonObject();
            if (String.valueOf(str(known, "streetaddress")).equalsIgnoreCase(str(address, "streetaddress"))
                    && String.valueOf(str(known, "zipcode")).equals(str(address, "zipcode"))) {
                return;
            }
        }
        JsonObject copy = address.deepCopy();
        copy.addProperty("id", nextId++);
        saved.add(copy);
    }

    private JsonObject order(String ref) {
        for (JsonObject order : orders) {
            if (ref.equals(str(order, "id")) || ref.equals(str(order, "orderref"))) {
                return order;
            }
        }
        throw error(404, "Order not found.");
    }

    private Object setStatus(JsonObject order, String status) {
        if (!order.get("iseditable").getAsBoolean()) {
            throw error(400, "The order can no longer be changed.");
        }
        order.addProperty("status", status);
        order.addProperty("iseditable", false);
        return order;
    }

    /** A basket holding the order's products at its store; placing it replaces (cancels) the order. */
    private Object editOrder(JsonServer.Call c) {
        JsonObject order = order(c.var("ref"));
        if (!order.get("iseditable").getAsBoolean()) {
            throw error(400, "The order can no longer be changed.");
        }
        JsonObject basket = refill(order, str(order, "vendorid"), str(order, "userid"));
        basket.addProperty("replacesorder", str(order, "id"));
        return basket;
    }

    private JsonArray ordersOf(String userId, boolean manualFire) {
        JsonArray found = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            if (userId != null && userId.equals(str(order, "userid"))
                    && (!manualFire || "manualfire".equals(str(order, "timemode")))) {
                found.add(withTimePlaced(order));
            }
        }
        return found;
    }

    /** The order's time placed on the stores' clock as it is now: they stand in the machine's zone, which a test's clock moves. */
    private static JsonObject withTimePlaced(JsonObject order) {
        order.addProperty("timeplaced", LocalDateTime.ofInstant(Instant.ofEpochMilli(order.get("placedat").getAsLong()), ZoneId.systemDefault())
                .format(OLO_TIME));
        return order;
    }

    // ----- the user's saved things

    private String user(JsonServer.Call c, String token) {
        String userId = token != null ? profiles.userForOloToken(token) : null;
        if (userId == null && c.bearer() != null) {
            userId = profiles.userForOloToken(c.bearer());
            if (userId == null) {
                userId = profiles.userForToken(c.bearer());
            }
        }
        return userId;
    }

    private JsonArray data(JsonServer.Call c, String key) {
        String userId = user(c, c.var("token"));
        if (userId == null) {
            throw error(401, "Not signed in.");
        }
        return data(userId, key);
    }

    private JsonArray data(String userId, String key) {
        return array(userData.computeIfAbsent(userId, id -> new JsonObject()), key);
    }

    private Object createFave(JsonServer.Call c) {
        JsonObject request = c.json();
        String name = str(request, "description");
        if (name == null || name.trim().isEmpty()) {
            throw error(400, "Please give the favorite a name.");
        }
        JsonObject basket = submitted.containsKey(str(request, "basketid")) ? submitted.get(str(request, "basketid")) : basket(str(request, "basketid"));
        JsonObject store = store(str(basket, "vendorid"));
        JsonObject fave = new JsonObject();
        fave.addProperty("id", nextId++);
        fave.addProperty("name", name);
        fave.addProperty("vendorid", store.get("id").getAsLong());
        fave.addProperty("vendorname", str(store, "name"));
        fave.addProperty("online", true);
        fave.addProperty("disabled", false);
        fave.add("products", orderLines(array(basket, "products")));
        data(c, "faves").add(fave);
        // The answer names the fave just made; the list of all is GET faves.
        JsonArray made = new JsonArray();
        made.add(fave);
        return withArray("faves", made);
    }

    private Object addFavouriteLocation(JsonServer.Call c) {
        JsonObject store = store(c.var("vendor"));
        JsonArray locations = data(c, "favelocations");
        int index = indexOf(locations, "vendorid", c.var("vendor"));
        if (index >= 0) {
            return locations.get(index);
        }
        JsonObject location = new JsonObject();
        location.addProperty("id", nextId++);
        location.addProperty("vendorid", store.get("id").getAsLong());
        location.addProperty("vendorname", str(store, "name"));
        location.addProperty("extref", str(store, "extref"));
        locations.add(location);
        return location;
    }

    private static Object remove(JsonArray list, String id) {
        int index = indexOf(list, list.size() > 0 && list.get(0).getAsJsonObject().has("accountid") ? "accountid" : "id", id);
        if (index < 0) {
            throw error(404, "Not found.");
        }
        list.remove(index);
        return new JsonObject();
    }

    static int indexOf(JsonArray list, String key, String value) {
        for (int i = 0; i < list.size(); i++) {
            String held = str(list.get(i).getAsJsonObject(), key);
            if (held != null && (held.equals(value) || held.equals(value))) {
                return i;
            }
        }
        return -1;
    }

    static JsonObject withArray(String key, JsonArray array) {
        JsonObject object = new JsonObject();
        object.add(key, array);
        return object;
    }
}
