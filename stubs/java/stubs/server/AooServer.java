// Part of the stand-in servers (stubs/): the online-ordering and guest-management host that the older
// generation reaches through the roots its cloud-connect settings give (aoo_customer_root =
// http://127.0.0.1:18082/aoo/customer/, aoo_agm_root = http://127.0.0.1:18082/aoo/agm/): sites and
// their hours, ordering times, the menu (the seed menu in this API's form), orders priced, discounted
// and placed, customers' recent and saved orders and cards, and the waitlist quote, seating options and
// entries. Orders and entries live in memory.
package stubs.server;

import static stubs.server.JsonServer.array;
import static stubs.server.JsonServer.error;
import static stubs.server.JsonServer.find;
import static stubs.server.JsonServer.money;
import static stubs.server.JsonServer.num;
import static stubs.server.JsonServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AooServer {
    static final String CUSTOMER = "/aoo/customer";
    static final String AGM = "/aoo/agm";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** An order's Status, a number as the app reads it: open while it is priced, placed once paid. */
    private static final int OPEN = 0;
    private static final int PLACED = 1;

    private final JsonArray stores;
    private final JsonObject menu;
    private final JsonObject optionGroups;
    private final JsonObject discounts;
    private final JsonArray seating;
    private final JsonArray users;
    private final JsonObject giftCards;
    private final OlderServer older;
    private final Map<Integer, JsonObject> orders = new HashMap<>();
    private final Map<String, JsonArray> customerCards = new HashMap<>();
    private final JsonArray entries = new JsonArray();
    private int nextId = 3000;

    AooServer(JsonObject seed, OlderServer older) {
        this.older = older;
        older.lastOrder = customerId -> {
            List<JsonObject> placed = ordersOf(customerId, false);
            if (placed.isEmpty()) {
                return null;
            }
            JsonObject last = new JsonObject();
            last.add("order_date", placed.get(0).get("PlacedTime"));
            last.add("total", summary(placed.get(0), site(str(placed.get(0), "SiteId"))).get("Total"));
            return last;
        };
        this.users = seed.getAsJsonObject("older").getAsJsonArray("users");
        this.giftCards = seed.getAsJsonObject("giftcards");
        this.stores = seed.getAsJsonArray("stores");
        this.menu = seed.getAsJsonObject("menu");
        this.optionGroups = seed.getAsJsonObject("optiongroups");
        this.discounts = seed.getAsJsonObject("older").getAsJsonObject("discounts");
        this.seating = seed.getAsJsonObject("waitlist").entrySet().iterator().next().getValue()
                .getAsJsonObject().getAsJsonArray("SpecialSeatingTypes");
    }

    void register(JsonServer server) {
        String c = CUSTOMER;
        server.route("GET", c + "/Sites/{site}", call -> siteDetail(site(call.var("site"))))
                .route("GET", c + "/Times/{site}/{mode}", call -> '"' + nextTime(site(call.var("site"))).format(ISO) + '"')
                .route("GET", c + "/Times/{site}/{mode}/{kind}/{menu}", this::times)
                .route("GET", c + "/Menus/{site}", call -> menuResponse(site(call.var("site"))))
                .route("PUT", c + "/Orders", this::putOrder)
                .route("POST", c + "/Orders/{order}/Discounts", this::discount)
                .route("POST", c + "/Orders/{order}/Payments", this::pay)
                .route("GET", c + "/Customers/{customer}", call -> customer(call.var("customer")))
                .route("GET", c + "/Customers/{customer}/PaymentsInfo", this::paymentsInfo)
                .route("POST", c + "/Customers/{customer}/Payments", this::addCard)
                .route("DELETE", c + "/Customers/{customer}/Payments/{account}", call -> {
                    JsonArray cards = cards(call.var("customer"));
                    int index = OrderingServer.indexOf(cards, "AccountId", call.var("account"));
                    if (index < 0) {
                        throw error(404, "No such card.");
                    }
                    cards.remove(index);
                    return null;
                })
                .route("GET", c + "/Customers/{customer}/Order/Recent", call -> customerOrders(call, false))
                .route("GET", c + "/Customers/{customer}/Order/Saved", call -> customerOrders(call, true))
                .route("DELETE", c + "/Customers/{customer}/Order/Saved/{order}", call -> {
                    JsonObject order = order(call.var("order"));
                    order.addProperty("FavoriteName", (String) null);
                    return "\"Deleted\"";
                })
                .route("GET", c + "/Customers/{customer}/Site/Recent", this::recentSites)
                .route("GET", c + "/SecurityQuestions", this::securityQuestion)
                .route("POST", c + "/StoredValueCards/Balance", this::storedValueBalance)
                .route("GET", OlderServer.ROOT + "/user/payment_info", call -> {
                    JsonObject result = new JsonObject();
                    result.addProperty("status", true);
                    result.addProperty("message", "");
                    result.add("response", paymentsInfo(str(older.user(call), "customer_id")));
                    return result;
                })
                .route("POST", OlderServer.ROOT + "/user/receipts/onlineorder", this::creditOrder);
        // The waitlist paths are reached both under the agm root and relative to the API's base URL.
        for (String a : new String[] {AGM, OlderServer.ROOT}) {
            registerWaitlist(server, a);
        }
    }

    private void registerWaitlist(JsonServer server, String a) {
        server.route("GET", a + "/WaitLists/{site}/ConnectTest", call -> agmResult(site(call.var("site"))))
                .route("GET", a + "/WaitLists/{site}/WaitQuote", call -> waitQuote(call.var("site")))
                .route("GET", a + "/WaitLists/{site}/MaxPartySize", call -> {
                    JsonObject result = agmResult(site(call.var("site")));
                    result.addProperty("MinAdvanceTime", 0);
                    result.addProperty("MaxAdvanceTime", 60);
                    result.addProperty("MaxPartySize", 12);
                    return result;
                })
                .route("GET", a + "/WaitLists/{site}/SeatingRequest", call -> {
                    JsonObject result = agmResult(site(call.var("site")));
                    JsonArray requests = new JsonArray();
                    for (JsonElement type : seating) {
                        JsonObject request = type.getAsJsonObject().deepCopy();
                        request.remove("max");
                        requests.add(request);
                    }
                    result.add("Requests", requests);
                    return result;
                })
                .route("POST", a + "/WaitLists/{site}/Entries", this::addEntry);
    }

    private JsonObject site(String siteId) {
        JsonObject store = find(stores, "extref", siteId);
        if (store == null) {
            throw error(404, "Site " + siteId + " not found.");
        }
        return store;
    }

    private JsonObject siteRecord(JsonObject store) {
        JsonObject site = new JsonObject();
        site.addProperty("SiteId", Integer.parseInt(str(store, "extref")));
        site.add("ExternalId", store.get("extref"));
        site.add("SiteName", store.get("name"));
        site.add("Description", store.get("name"));
        site.add("AddressLine1", store.get("streetaddress"));
        site.addProperty("AddressLine2", "");
        site.add("City", store.get("city"));
        site.add("State", store.get("state"));
        site.add("Postal", store.get("zip"));
        site.add("VoicePhone", store.get("telephone"));
        site.add("Latitude", store.get("latitude"));
        site.add("Longitude", store.get("longitude"));
        site.add("IsEnabled", store.get("isavailable"));
        site.addProperty("IsMobileEnabled", true);
        site.addProperty("IsLoyaltyEnabled", true);
        site.addProperty("IsStoredValueCardEnabled", true);
        site.addProperty("SiteStatus", OrderingServer.isOpen(store, LocalDateTime.now()) ? 0 : 1);
        site.addProperty("SupportedOrderModes", 1);
        site.addProperty("TimeOffsetHours", OrderingServer.utcOffsetMinutes() / 60);
        site.addProperty("TimeOffsetMinutes", OrderingServer.utcOffsetMinutes() % 60);
        site.addProperty("StoreIdentifier", Integer.parseInt(str(store, "extref")));
        JsonArray hours = new JsonArray();
        java.time.format.DateTimeFormatter clock = java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss");
        LocalDate monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY);
        for (int day = 0; day < 7; day++) {
            LocalTime[] open = OrderingServer.hours(store, monday.plusDays(day));
            JsonObject hour = new JsonObject();
            hour.addProperty("DayOfWeek", (day + 1) % 7);
            hour.addProperty("IsClosed", open == null);
            // "HH:mm:ss", as OrderHelper reads the closing time (LocalTime.toString drops zero seconds).
            hour.addProperty("OpeningTime", open == null ? null : open[0].format(clock));
            hour.addProperty("ClosingTime", open == null ? null : open[1].format(clock));
            hours.add(hour);
        }
        site.add("Hours", hours);
        site.add("SpecialEvents", new JsonArray());
        return site;
    }

    private JsonObject siteDetail(JsonObject store) {
        JsonObject detail = new JsonObject();
        detail.add("Site", siteRecord(store));
        JsonObject siteMenu = mainMenu();
        JsonArray siteMenus = new JsonArray();
        siteMenus.add(siteMenu);
        detail.add("SiteMenus", siteMenus);
        JsonArray settings = new JsonArray();
        JsonObject tax = new JsonObject();
        tax.addProperty("Name", "TaxRate");
        tax.addProperty("Value", str(store, "taxrate"));
        settings.add(tax);
        detail.add("SiteSettings", settings);
        detail.add("SiteAttributes", new JsonArray());
        detail.add("Dayparts", new JsonArray());
        detail.add("ManualDayparts", new JsonArray());
        return detail;
    }

    /** The next quarter hour at least 15 minutes away while the site is open, looking up to a week ahead. */
    private LocalDateTime nextTime(JsonObject store) {
        LocalDateTime earliest = LocalDateTime.now().plusMinutes(15);
        for (LocalDate day = earliest.toLocalDate(); day.isBefore(earliest.toLocalDate().plusDays(8)); day = day.plusDays(1)) {
            LocalTime[] open = OrderingServer.hours(store, day);
            for (LocalDateTime slot = open == null ? null : day.atTime(open[0]); slot != null && slot.isBefore(day.atTime(open[1]));
                    slot = slot.plusMinutes(15)) {
                if (!slot.isBefore(earliest)) {
                    return slot;
                }
            }
        }
        throw error(400, "The site has no ordering times this week.");
    }

    private Object times(JsonServer.Call call) {
        JsonObject store = site(call.var("site"));
        int days = Integer.parseInt(call.query.getOrDefault("numberofdays", "1"));
        LocalDateTime earliest = LocalDateTime.now().plusMinutes(15);
        JsonArray result = new JsonArray();
        for (LocalDate day = LocalDate.now(); day.isBefore(LocalDate.now().plusDays(Math.max(1, days))); day = day.plusDays(1)) {
            LocalTime[] open = OrderingServer.hours(store, day);
            JsonArray values = new JsonArray();
            for (LocalDateTime slot = open == null ? null : day.atTime(open[0]); slot != null && slot.isBefore(day.atTime(open[1]));
                    slot = slot.plusMinutes(15)) {
                if (!slot.isBefore(earliest)) {
                    JsonObject value = new JsonObject();
                    value.addProperty("IsCarryOver", false);
                    value.addProperty("Time", slot.format(ISO));
                    values.add(value);
                }
            }
            JsonObject entry = new JsonObject();
            // The day as a date-time, as OrderHelper.getDate parses the key.
            entry.addProperty("Key", day.atStartOfDay().format(ISO));
            entry.add("Value", values);
            result.add(entry);
        }
        return result;
    }

    private JsonObject mainMenu() {
        JsonObject main = new JsonObject();
        main.addProperty("MenuId", 1);
        main.addProperty("Name", "Main");
        main.addProperty("DisplayName", "Main Menu");
        main.addProperty("Description", "");
        main.addProperty("ExternalId", "1");
        main.addProperty("IsVisible", true);
        main.addProperty("MenuAttribute", 0);
        main.addProperty("MenuType", 0);
        main.addProperty("SupportedOrderModes", 1);
        JsonArray subMenus = new JsonArray();
        for (JsonElement category : array(menu, "categories")) {
            subMenus.add(category.getAsJsonObject().get("id"));
        }
        main.add("SubMenus", subMenus);
        return main;
    }

    /** The seed menu in this API's form: categories as sub-menus, products as menu and sales items, options as modifiers. */
    private JsonObject menuResponse(JsonObject store) {
        JsonArray unavailable = array(store.deepCopy(), "unavailableproducts");
        JsonArray menus = new JsonArray();
        menus.add(mainMenu());
        JsonArray subMenus = new JsonArray();
        JsonArray menuItems = new JsonArray();
        JsonArray salesItems = new JsonArray();
        JsonArray modifierGroups = new JsonArray();
        JsonArray modifiers = new JsonArray();
        for (JsonElement element : array(menu, "categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonObject subMenu = named(category, "SubMenuId");
            subMenu.addProperty("IsSelectable", true);
            subMenu.addProperty("imageWidth", 0);
            subMenu.addProperty("imageHeight", 0);
            JsonArray ids = new JsonArray();
            for (JsonElement p : array(category, "products")) {
                JsonObject product = p.getAsJsonObject();
                ids.add(product.get("id"));
                JsonObject item = named(product, "MenuItemId");
                item.add("Price", product.get("cost"));
                item.add("DefaultItemId", product.get("id"));
                item.addProperty("ItemOrderingMode", 0);
                JsonArray salesIds = new JsonArray();
                salesIds.add(product.get("id"));
                item.add("SalesItemIds", salesIds);
                menuItems.add(item);
                JsonObject sales = named(product, "SalesItemId");
                sales.add("Price", product.get("cost"));
                sales.addProperty("IsAvailable", !unavailable.contains(product.get("id")));
                sales.addProperty("CategoryName", str(category, "name"));
                JsonArray groupIds = new JsonArray();
                for (JsonElement g : groupsOf(str(product, "id"))) {
                    JsonObject group = g.getAsJsonObject();
                    groupIds.add(group.get("id"));
                    JsonObject modifierGroup = new JsonObject();
                    modifierGroup.add("ModifierGroupId", group.get("id"));
                    modifierGroup.add("Name", group.get("description"));
                    modifierGroup.add("DisplayName", group.get("description"));
                    // A mandatory group with no minimum or maximum asks for exactly one choice.
                    boolean exactlyOne = group.get("mandatory").getAsBoolean() && group.get("maxselects").isJsonNull();
                    modifierGroup.add("MinimumItems", exactlyOne ? new JsonPrimitive(1) : group.get("minselects"));
                    modifierGroup.add("MaximumItems", exactlyOne ? new JsonPrimitive(1) : group.get("maxselects"));
                    modifierGroup.addProperty("IsVisible", true);
                    // How many chosen options come free: none, each is charged at its own price.
                    modifierGroup.addProperty("FreeModifiers", 0);
                    JsonArray optionIds = new JsonArray();
                    for (JsonElement o : array(group, "options")) {
                        JsonObject option = o.getAsJsonObject();
                        optionIds.add(option.get("id"));
                        JsonObject modifier = named(option, "ModifierId");
                        modifier.addProperty("IsAvailable", true);
                        JsonObject price = new JsonObject();
                        price.add("ModifierGroupId", group.get("id"));
                        price.add("Price", option.get("cost"));
                        price.add("SalesItemModifierId", option.get("id"));
                        price.addProperty("ModifierAction", 0);
                        price.addProperty("CaloricValue", 0);
                        price.addProperty("Weight", 0);
                        JsonArray prices = new JsonArray();
                        prices.add(price);
                        modifier.add("ItemModifiers", prices);
                        modifiers.add(modifier);
                    }
                    modifierGroup.add("Modifiers", optionIds);
                    modifierGroups.add(modifierGroup);
                }
                sales.add("ModifierGroups", groupIds);
                salesItems.add(sales);
            }
            subMenu.add("MenuItems", ids);
            subMenus.add(subMenu);
        }
        JsonObject response = new JsonObject();
        response.add("Menus", menus);
        response.add("SubMenus", subMenus);
        response.add("MenuItems", menuItems);
        response.add("SalesItems", salesItems);
        response.add("ModifierGroups", modifierGroups);
        response.add("Modifiers", modifiers);
        response.add("ModifierActions", new JsonArray());
        return response;
    }

    private static JsonObject named(JsonObject source, String idKey) {
        JsonObject named = new JsonObject();
        named.add(idKey, source.get("id"));
        named.add("Name", source.get("name"));
        named.add("DisplayName", source.get("name"));
        named.add("Description", source.get("description"));
        named.addProperty("IsVisible", true);
        return named;
    }

    private JsonArray groupsOf(String productId) {
        JsonElement groups = optionGroups.get(productId);
        return groups == null ? new JsonArray() : groups.getAsJsonArray();
    }

    private JsonObject product(int id) {
        for (JsonElement category : array(menu, "categories")) {
            JsonObject product = find(array(category.getAsJsonObject(), "products"), "id", id);
            if (product != null) {
                return product;
            }
        }
        return null;
    }

    private JsonObject order(String id) {
        JsonObject order = orders.get(Integer.parseInt(id));
        if (order == null) {
            throw error(404, "Order " + id + " not found.");
        }
        return order;
    }

    /** Prices an order from its request: each line's sales item and modifiers from the menu, plus tax on that, less any discount. */
    private Object putOrder(JsonServer.Call call) {
        JsonObject request = call.json();
        JsonObject store = site(str(request, "SiteId"));
        JsonArray failed = new JsonArray();
        JsonArray lines = new JsonArray();
        int lineNumber = 1;
        for (JsonElement element : array(request, "LineItems")) {
            JsonObject wanted = element.getAsJsonObject();
            JsonObject product = product((int) num(wanted, "SalesItemId"));
            if (product == null || array(store.deepCopy(), "unavailableproducts").contains(new JsonPrimitive((int) num(wanted, "SalesItemId")))) {
                JsonObject failure = new JsonObject();
                failure.add("SalesItemId", wanted.get("SalesItemId"));
                failure.addProperty("Reason", "Not available");
                failed.add(failure);
                continue;
            }
            int quantity = Math.max(1, (int) num(wanted, "Quantity"));
            double unit = num(product, "cost");
            JsonArray modifiers = new JsonArray();
            for (JsonElement m : array(wanted, "Modifiers")) {
                JsonObject asked = m.getAsJsonObject();
                JsonObject option = optionOf(str(product, "id"), str(asked, "SalesItemOptionId"));
                if (option == null) {
                    continue;
                }
                JsonObject modifier = new JsonObject();
                modifier.add("SalesItemOptionId", asked.get("SalesItemOptionId"));
                modifier.add("ItemOptionGroupId", asked.get("ItemOptionGroupId"));
                modifier.add("Name", option.get("name"));
                modifier.add("UnitPrice", option.get("cost"));
                modifier.addProperty("Quantity", 1);
                modifier.add("Modifiers", new JsonArray());
                modifiers.add(modifier);
                unit += num(option, "cost");
            }
            JsonObject line = new JsonObject();
            line.addProperty("LineItemNumber", lineNumber++);
            line.add("SalesItemId", wanted.get("SalesItemId"));
            line.add("MenuItemId", wanted.get("MenuItemId"));
            line.add("Name", product.get("name"));
            line.addProperty("Quantity", quantity);
            line.addProperty("UnitPrice", money(unit));
            line.addProperty("ExtendedPrice", money(unit * quantity));
            line.add("SpecialInstructions", wanted.get("SpecialInstructions"));
            line.add("Modifiers", modifiers);
            lines.add(line);
        }
        int id = request.has("OrderId") && num(request, "OrderId") > 0 && orders.containsKey((int) num(request, "OrderId"))
                ? (int) num(request, "OrderId") : nextId++;
        JsonObject order = orders.getOrDefault(id, new JsonObject());
        order.addProperty("OrderId", id);
        order.add("SiteId", request.get("SiteId"));
        order.add("MenuId", request.get("MenuId"));
        order.add("OrderMode", request.get("OrderMode"));
        order.add("PromiseDateTime", request.get("PromiseDateTime"));
        order.add("Customer", request.get("Customer"));
        order.add("SpecialInstructions", request.get("SpecialInstructions"));
        order.add("LineItems", lines);
        order.addProperty("Status", order.has("Status") ? (int) num(order, "Status") : OPEN);
        order.addProperty("CreationDateTime", LocalDateTime.now().format(ISO));
        orders.put(id, order);
        return orderResult(order, store, failed);
    }

    private JsonObject optionOf(String productId, String optionId) {
        for (JsonElement group : groupsOf(productId)) {
            JsonObject option = find(array(group.getAsJsonObject(), "options"), "id", optionId);
            if (option != null) {
                return option;
            }
        }
        return null;
    }

    private JsonObject summary(JsonObject order, JsonObject store) {
        double subtotal = 0;
        for (JsonElement line : array(order, "LineItems")) {
            subtotal += num(line.getAsJsonObject(), "ExtendedPrice");
        }
        double discount = Math.min(subtotal, num(order, "CompValue"));
        // Tax is taken before the discount, as the checkout summary adds it (subtotal + tax - discount).
        double tax = money(subtotal * num(store, "taxrate"));
        double tip = num(order, "TipAmount");
        JsonObject summary = new JsonObject();
        summary.addProperty("Subtotal", money(subtotal));
        summary.addProperty("DiscountsTotal", money(discount));
        summary.addProperty("Tax", tax);
        summary.addProperty("Fees", 0.0);
        summary.addProperty("Tip", tip);
        summary.addProperty("Total", money(subtotal - discount + tax + tip));
        order.addProperty("DiscountTotal", money(discount));
        order.addProperty("BalanceDueAmount", num(summary, "Total"));
        order.addProperty("SubTotalAmount", money(subtotal));
        order.addProperty("TaxAmount", tax);
        order.addProperty("TotalAmount", num(summary, "Total"));
        return summary;
    }

    private JsonObject orderResult(JsonObject order, JsonObject store, JsonArray failed) {
        JsonObject result = new JsonObject();
        result.addProperty("ResultCode", failed.isEmpty() ? 0 : 1);
        result.add("OrderId", order.get("OrderId"));
        result.add("FinancialSummary", summary(order, store));
        result.add("Order", order);
        result.addProperty("HasFailedItems", !failed.isEmpty());
        result.add("FailedItems", failed);
        result.add("FailedModifiers", new JsonArray());
        result.addProperty("ErrorCode", 0);
        result.addProperty("ErrorMessage", "");
        result.addProperty("AmountDueAtSite", 0.0);
        result.addProperty("LoyaltyResultCode", 0);
        result.add("Errors", new JsonArray());
        return result;
    }

    /** Applies a seeded discount code once to an open order; an unknown code gives a rejection reason. */
    private Object discount(JsonServer.Call call) {
        JsonObject order = order(call.var("order"));
        JsonObject store = site(str(order, "SiteId"));
        String code = str(call.json(), "CouponCode");
        if (code == null) {
            code = call.body.replace("\"", "").trim();
        }
        JsonObject rule = discounts.getAsJsonObject(code.toUpperCase(Locale.US));
        JsonObject result = new JsonObject();
        if (rule == null || order.has("CompId")) {
            result.addProperty("CouponRejectionReason", rule == null ? 1 : 2);
        } else {
            double subtotal = num(summary(order, store), "Subtotal");
            order.add("CompId", rule.get("id"));
            order.add("CompName", rule.get("name"));
            order.addProperty("CompValue", money(rule.has("percent") ? subtotal * num(rule, "percent") / 100 : num(rule, "amount")));
            result.addProperty("CouponRejectionReason", 0);
        }
        result.add("FinancialSummary", summary(order, store));
        result.add("Order", order);
        return result;
    }

    /** Places an open order once its payments cover the total; the order then shows in the customer's recent orders. */
    private Object pay(JsonServer.Call call) {
        JsonObject order = order(call.var("order"));
        JsonObject store = site(str(order, "SiteId"));
        JsonObject request = call.json();
        if (num(order, "Status") != OPEN) {
            throw error(400, "The order has already been placed.");
        }
        double tip = 0;
        double paid = 0;
        List<JsonObject> cardsToCharge = new ArrayList<>();
        for (JsonElement element : array(request, "PaymentMethods")) {
            JsonObject payment = element.getAsJsonObject();
            tip += str(payment, "TipAmount") == null || str(payment, "TipAmount").isEmpty() ? 0 : Double.parseDouble(str(payment, "TipAmount"));
            paid += num(payment, "Amount");
            JsonElement giftCard = giftCards.get(String.valueOf(str(payment, "CardNumber")));
            if (giftCard != null) {
                if (num(giftCard.getAsJsonObject(), "balance") + 0.005 < num(payment, "Amount")) {
                    throw error(400, "The gift card balance does not cover $" + num(payment, "Amount") + ".");
                }
                JsonObject charge = payment.deepCopy();
                charge.add("card", giftCard);
                cardsToCharge.add(charge);
            }
        }
        order.addProperty("TipAmount", money(tip));
        double total = num(summary(order, store), "Total");
        JsonObject result = orderResult(order, store, new JsonArray());
        if (paid + 0.005 < total) {
            result.addProperty("ResultCode", 1);
            result.addProperty("ErrorCode", 1);
            result.addProperty("ErrorMessage", "The payments do not cover the total of $" + total + ".");
            return result;
        }
        for (JsonObject charge : cardsToCharge) {
            JsonObject card = charge.getAsJsonObject("card");
            card.addProperty("balance", money(num(card, "balance") - num(charge, "Amount")));
        }
        order.addProperty("Status", PLACED);
        order.addProperty("PlacedTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        order.addProperty("PaymentAmount", paid);
        order.addProperty("HumanReadableSubmitOrderNumber", num(order, "OrderId"));
        if (str(request, "FavoriteName") != null && !str(request, "FavoriteName").isEmpty()) {
            order.add("FavoriteName", request.get("FavoriteName"));
        }
        return orderResult(order, store, new JsonArray());
    }

    private JsonObject customer(String customerId) {
        for (JsonObject order : orders.values()) {
            if (order.get("Customer") instanceof JsonObject && customerId.equals(str(order.getAsJsonObject("Customer"), "CustomerId"))) {
                return order.getAsJsonObject("Customer");
            }
        }
        JsonObject customer = new JsonObject();
        customer.addProperty("CustomerId", customerId);
        JsonObject user = find(users, "customer_id", customerId);
        if (user != null) {
            customer.add("FirstName", user.get("first_name"));
            customer.add("LastName", user.get("last_name"));
            customer.add("EMail", user.get("email"));
            customer.add("VoicePhone", user.get("phone_number"));
        }
        return customer;
    }

    private List<JsonObject> ordersOf(String customerId, boolean saved) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (num(order, "Status") == PLACED && order.get("Customer") instanceof JsonObject
                    && customerId.equals(str(order.getAsJsonObject("Customer"), "CustomerId"))
                    && (!saved || str(order, "FavoriteName") != null)) {
                found.add(0, order);
            }
        }
        found.sort((a, b) -> Double.compare(num(b, "OrderId"), num(a, "OrderId")));
        return found;
    }

    private Object customerOrders(JsonServer.Call call, boolean saved) {
        List<JsonObject> found = ordersOf(call.var("customer"), saved);
        int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(call.query.getOrDefault("limit", "5"));
        JsonArray page = new JsonArray();
        found.stream().skip(offset).limit(limit).forEach(page::add);
        return page;
    }

    private Object recentSites(JsonServer.Call call) {
        JsonArray sites = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject order : ordersOf(call.var("customer"), false)) {
            String siteId = str(order, "SiteId");
            if (!seen.contains(siteId)) {
                seen.add(siteId);
                sites.add(siteRecord(site(siteId)));
            }
        }
        return sites;
    }

    /** A customer's saved cards, starting from those the seed gives the user. */
    private JsonArray cards(String customerId) {
        return customerCards.computeIfAbsent(customerId, id -> {
            JsonObject user = find(users, "customer_id", id);
            return user != null && user.has("cards") ? user.getAsJsonArray("cards").deepCopy() : new JsonArray();
        });
    }

    private JsonObject paymentsInfo(String customerId) {
        JsonObject info = new JsonObject();
        info.addProperty("CPSCompanyCode", "GRILL");
        info.addProperty("CPSCompanyID", "1");
        info.addProperty("CustomerProfileId", customerId);
        info.add("Payments", cards(customerId));
        return info;
    }

    private Object paymentsInfo(JsonServer.Call call) {
        return paymentsInfo(call.var("customer"));
    }

    /**
     * Keeps a card on the customer's profile, masked; the number must look like a card number, and the
     * expiry month (MM/yyyy, as the app sends it) is kept as its last day, as the profile's cards hold it.
     */
    private Object addCard(JsonServer.Call call) {
        JsonObject request = call.json();
        String number = String.valueOf(str(request, "AccountNumber")).replaceAll("\\D", "");
        String expires;
        try {
            expires = java.time.YearMonth.parse(String.valueOf(str(request, "ExpirationDate")),
                    DateTimeFormatter.ofPattern("MM/yyyy")).atEndOfMonth().toString();
        } catch (java.time.format.DateTimeParseException e) {
            expires = null;
        }
        if (number.length() < 13 || expires == null) {
            throw error(400, "The card number or expiry date is not valid.");
        }
        JsonObject card = new JsonObject();
        card.addProperty("AccountId", String.valueOf(nextId++));
        card.addProperty("AccountNumber", "");
        card.addProperty("MaskedAccountNumber", "XXXX" + number.substring(number.length() - 4));
        card.addProperty("ExpirationDate", expires);
        card.addProperty("MaskedExpirationDate", expires);
        card.add("MethodType", request.get("PaymentMethodType"));
        card.addProperty("ProviderType", 0);
        card.addProperty("SecurityCode", "");
        card.addProperty("ZipCode", "");
        cards(call.var("customer")).add(card);
        return card;
    }

    private Object securityQuestion(JsonServer.Call call) {
        String email = call.query.getOrDefault("email", "");
        for (JsonElement user : users) {
            if (email.equalsIgnoreCase(str(user.getAsJsonObject(), "email"))) {
                return '"' + str(user.getAsJsonObject(), "security_question") + '"';
            }
        }
        throw error(404, "No customer uses this email.");
    }

    private Object storedValueBalance(JsonServer.Call call) {
        JsonObject request = call.json();
        JsonElement card = giftCards.get(String.valueOf(str(request, "cardnumber")));
        String pin = str(request, "pin");
        boolean valid = card != null && (pin == null || pin.isEmpty() || pin.equals(str(card.getAsJsonObject(), "pin")));
        JsonObject answer = new JsonObject();
        answer.addProperty("IsSuccessful", valid);
        answer.addProperty("CardBalance", valid ? num(card.getAsJsonObject(), "balance") : 0);
        answer.addProperty("CardResponse", valid ? 0 : 1);
        answer.addProperty("ErrorCode", valid ? 0 : 1);
        answer.addProperty("Message", valid ? "" : "The card number or PIN is not valid.");
        JsonObject result = new JsonObject();
        result.add("StoredValueCardResponse", answer);
        return result;
    }

    /** Credits the signed-in user with the points of a placed online order, once per order. */
    private Object creditOrder(JsonServer.Call call) {
        JsonObject user = older.user(call);
        JsonObject request = call.json();
        JsonObject order = order(str(request, "order_id"));
        JsonObject result = new JsonObject();
        if (num(order, "Status") != PLACED || order.has("CreditedTo")) {
            result.addProperty("status", false);
            result.addProperty("message", "This order cannot earn points.");
            return result;
        }
        JsonObject summary = summary(order, site(str(order, "SiteId")));
        order.add("CreditedTo", user.get("id"));
        user.addProperty("points", num(user, "points") + Math.floor(num(summary, "Subtotal")));
        result.addProperty("status", true);
        result.addProperty("message", "Points added.");
        result.add("receipt_id", order.get("OrderId"));
        result.add("check_subtotal", summary.get("Subtotal"));
        result.add("check_total", summary.get("Total"));
        result.add("tax", summary.get("Tax"));
        return result;
    }

    // ----- guest management (waitlist)

    private JsonObject agmResult(JsonObject store) {
        JsonObject result = new JsonObject();
        result.addProperty("$id", "1");
        result.addProperty("ResultCode", store.get("isavailable").getAsBoolean() ? 0 : 1);
        result.addProperty("Exception", "");
        result.addProperty("GmException", "");
        return result;
    }

    private int waitingAt(String siteId) {
        int waiting = 0;
        for (JsonElement entry : entries) {
            if (siteId.equals(str(entry.getAsJsonObject(), "SiteId"))) {
                waiting++;
            }
        }
        return waiting;
    }

    private Object waitQuote(String siteId) {
        JsonObject result = agmResult(site(siteId));
        int base = 15 + WaitlistServer.MINUTES_PER_PARTY * waitingAt(siteId);
        JsonArray quotes = new JsonArray();
        int[][] sizes = {{1, 4}, {5, 8}, {9, 12}};
        for (int i = 0; i < sizes.length; i++) {
            JsonObject quote = new JsonObject();
            quote.addProperty("MinPartySize", sizes[i][0]);
            quote.addProperty("MaxPartySize", sizes[i][1]);
            quote.addProperty("MinQuote", base + 10 * i);
            quote.addProperty("MaxQuote", base + 10 * i + 10);
            quote.addProperty("Override", 0);
            quote.addProperty("SiteOverride", 0);
            quotes.add(quote);
        }
        JsonObject waitQuote = new JsonObject();
        waitQuote.addProperty("QuoteCalculation", 0);
        waitQuote.add("waitQuoteEntries", quotes);
        result.add("WaitQuote", waitQuote);
        return result;
    }

    private Object addEntry(JsonServer.Call call) {
        String siteId = call.var("site");
        JsonObject result = agmResult(site(siteId));
        JsonObject request = call.json();
        int partySize = (int) num(request, "PartySize");
        if (partySize < 1 || partySize > 12) {
            result.addProperty("ResultCode", 2);
            result.addProperty("GmException", "Party size must be between 1 and 12.");
            return result;
        }
        JsonObject guest = request.getAsJsonObject("Guest");
        long id = nextId++;
        JsonObject entry = new JsonObject();
        entry.addProperty("Id", id);
        entry.addProperty("SiteId", siteId);
        entry.addProperty("ConfirmationNumber", "G" + id);
        entry.addProperty("GuestName", str(guest, "FirstName") + " " + str(guest, "LastName"));
        entry.addProperty("GuestPhoneNumber", str(guest, "PrimaryPhoneAreaCode") + str(guest, "PrimaryPhoneNumber"));
        entry.addProperty("PartySize", partySize);
        entry.add("Attributes", request.get("Attributes"));
        entry.add("SeatingAttributes", request.get("SeatingAttributes"));
        entry.add("Notes", request.get("Notes"));
        // The low end of waitQuote's quote for the party's size (its bands of four guests).
        entry.addProperty("QuotedWaitMinutes", 15 + WaitlistServer.MINUTES_PER_PARTY * waitingAt(siteId) + 10 * ((partySize - 1) / 4));
        entry.addProperty("CreationTime", LocalDateTime.now().format(ISO));
        // The guest-management times carry ten-thousandths of a second, as the app parses them.
        entry.addProperty("ReservationTime", LocalDateTime.now().plusMinutes((long) num(entry, "QuotedWaitMinutes"))
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSS")));
        entry.addProperty("ArrivalTime", str(entry, "ReservationTime"));
        entry.addProperty("Status", 0);
        entry.addProperty("IsActive", true);
        entries.add(entry);
        result.add("WaitList", entry);
        return result;
    }
}
