// Part of the stand-in servers (stubs/): the app's own API for profiles and sign-in (app/auth/AuthApi
// and RefreshApi), its offers wallet (app/offers/OfferApi) and saved products (favorites/api). Users
// are seeded from the data file; tokens, profile changes, offers viewed and saved products live in
// memory. Sign-in providers (Facebook, Google) are not called: their token is taken as the user's id
// at that provider.
package stubs.server;

import static stubs.server.JsonServer.array;
import static stubs.server.JsonServer.find;
import static stubs.server.JsonServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class ProfileServer {
    private static final long TOKEN_LIFE_MS = 60 * 60 * 1000L;
    private static final long REFRESH_LIFE_MS = 30L * 24 * 60 * 60 * 1000L;
    /** Request keys that are stored on the profile as they come. */
    private static final String[] PROFILE_KEYS = {"email", "firstName", "lastName", "phone", "birthday", "zipCode",
        "address", "city", "state", "emailOptIn", "marketingSms", "pushOptIn", "pushPromoOptIn",
        "pushTransactionalOptIn", "favouriteLocationExtrefs", "profileFieldAnswers", "termsAndConditions",
        "complianceOptIn", "upsell", "followUps", "externalSource", "externalSourceId", "gcmToken", "apnToken"};

    private final JsonArray users;
    private final JsonArray offers;
    /** Access token to {user id, expiry in epoch milliseconds}. */
    private final Map<String, String[]> tokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Map<String, String> oloTokens = new HashMap<>();
    private final Map<String, JsonArray> savedProducts = new HashMap<>();
    private final String imagePath;
    private final JsonObject menu;
    private final JsonObject optionGroups;
    private int nextId = 1;

    ProfileServer(JsonObject seed) {
        this.users = seed.getAsJsonArray("users");
        this.offers = seed.getAsJsonArray("offers");
        this.imagePath = str(seed.getAsJsonObject("menu"), "imagepath");
        this.menu = seed.getAsJsonObject("menu");
        this.optionGroups = seed.getAsJsonObject("optiongroups");
    }

    void register(JsonServer server) {
        server.route("POST", "/profiles/token-exchange", this::exchange)
                .route("POST", "/profiles/sso", this::singleSignOn)
                .route("POST", "/profiles/login", this::login)
                .route("POST", "/profiles/refresh", this::refresh)
                .route("POST", "/profiles/changepassword", this::changePassword)
                .route("POST", "/profiles/resetpassword", this::resetPassword)
                .route("DELETE", "/profiles/logout", c -> {
                    tokens.remove(c.bearer());
                    return null;
                })
                .route("POST", "/profiles", this::create)
                .route("GET", "/profiles", c -> signIn(signedIn(c), c.bearer()))
                .route("PUT", "/profiles", this::update)
                .route("GET", "/olo/baskets/auth", this::oloToken)
                .route("GET", "/users/{token}/sparkfly/offers", this::offers)
                .route("POST", "/olo/users/savedproducts", this::saveProduct)
                .route("GET", "/olo/users/savedproducts", c -> {
                    JsonObject result = new JsonObject();
                    result.addProperty("imagepath", imagePath);
                    result.add("savedproducts", saved(signedIn(c)));
                    return result;
                })
                .route("DELETE", "/olo/users/savedproducts/{id}", c -> {
                    JsonArray list = saved(signedIn(c));
                    int index = OrderingServer.indexOf(list, "id", c.var("id"));
                    if (index < 0) {
                        throw failure(404, "Saved product not found.");
                    }
                    list.remove(index);
                    return null;
                });
    }

    /** The user id that a current, unexpired access token belongs to, or null. */
    String userForToken(String token) {
        String[] held = token == null ? null : tokens.get(token);
        return held == null || Long.parseLong(held[1]) < System.currentTimeMillis() ? null : held[0];
    }

    /** The user id that an ordering token belongs to, or null. */
    String userForOloToken(String token) {
        return token == null ? null : oloTokens.get(token);
    }

    /** The errors of this API come as {"error": {"code", "num", "message"}}. */
    static JsonServer.Failure failure(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("num", status);
        error.addProperty("message", message);
        JsonObject root = new JsonObject();
        root.add("error", error);
        return new JsonServer.Failure(status, root);
    }

    private JsonObject signedIn(JsonServer.Call c) {
        String userId = userForToken(c.bearer());
        if (userId == null) {
            throw failure(401, "The session has expired. Please log in again.");
        }
        return find(users, "userId", userId);
    }

    private JsonObject authToken(JsonObject user) {
        long now = System.currentTimeMillis();
        JsonObject token = new JsonObject();
        token.addProperty("token", UUID.randomUUID().toString());
        token.addProperty("expiresAt", now + TOKEN_LIFE_MS);
        token.addProperty("refreshToken", UUID.randomUUID().toString());
        token.addProperty("refreshTokenExpiresAt", now + REFRESH_LIFE_MS);
        tokens.put(str(token, "token"), new String[] {str(user, "userId"), String.valueOf(now + TOKEN_LIFE_MS)});
        refreshTokens.put(str(token, "refreshToken"), str(user, "userId"));
        return token;
    }

    private JsonObject signIn(JsonObject user, String currentToken) {
        JsonObject result = new JsonObject();
        JsonObject token = new JsonObject();
        if (currentToken == null) {
            token = authToken(user);
        } else {
            token.addProperty("token", currentToken);
        }
        result.add("authToken", token);
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        // The favourite store is stored as the app sends it and read back under favoriteLocation too.
        if (user.has("favouriteLocationExtrefs")) {
            profile.add("favoriteLocation", user.get("favouriteLocationExtrefs"));
        }
        result.add("profile", profile);
        return result;
    }

    private JsonObject byEmail(String email) {
        for (JsonElement user : users) {
            if (email != null && email.equalsIgnoreCase(str(user.getAsJsonObject(), "email"))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static void copyProfile(JsonObject from, JsonObject to) {
        for (String key : PROFILE_KEYS) {
            if (from.has(key) && !from.get(key).isJsonNull()) {
                to.add(key, from.get(key));
            }
        }
    }

    private JsonObject newUser(JsonObject request) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", "u" + (users.size() + nextId++));
        user.addProperty("barCode", String.valueOf(100000000L + users.size()));
        copyProfile(request, user);
        users.add(user);
        return user;
    }

    private Object create(JsonServer.Call c) {
        JsonObject request = c.json();
        String email = str(request, "email");
        String password = str(request, "password");
        if (email == null || !email.contains("@")) {
            throw failure(400, "A valid email address is required.");
        }
        if (password == null || password.length() < 8) {
            throw failure(400, "The password must be at least 8 characters.");
        }
        if (byEmail(email) != null) {
            throw failure(409, "An account with this email already exists.");
        }
        JsonObject user = newUser(request);
        user.addProperty("password", password);
        return signIn(user, null);
    }

    private Object login(JsonServer.Call c) {
        JsonObject request = c.json();
        JsonObject user = byEmail(str(request, "email"));
        if (user == null || !String.valueOf(str(request, "password")).equals(str(user, "password"))) {
            // Refused as forbidden: the log-in screen answers this code with its password-reset offer.
            throw failure(403, "The email or password is incorrect.");
        }
        return signIn(user, null);
    }

    /** Finds the user by the provider's user id (the provider's token when none is given), else by email, else creates one. */
    private JsonObject providerUser(String provider, String providerUserId, JsonObject request) {
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (provider.equals(str(user, "provider")) && providerUserId.equals(str(user, "providerUserId"))) {
                return user;
            }
        }
        JsonObject user = byEmail(str(request, "email"));
        if (user == null) {
            user = newUser(request);
            // A provider account always has an email; where the app sent none, the account's own stands in.
            if (!user.has("email")) {
                user.addProperty("email", providerUserId + "@" + provider + ".example");
            }
        }
        user.addProperty("provider", provider);
        user.addProperty("providerUserId", providerUserId);
        user.addProperty("facebookSignup", "facebook".equalsIgnoreCase(provider));
        return user;
    }

    private Object singleSignOn(JsonServer.Call c) {
        JsonObject request = c.json();
        String provider = str(request, "provider");
        String providerToken = str(request, "providerToken");
        if (provider == null || providerToken == null || providerToken.isEmpty()) {
            throw failure(400, "A provider and its token are required.");
        }
        String providerUserId = str(request, "providerUserId") != null ? str(request, "providerUserId") : providerToken;
        return signIn(providerUser(provider, providerUserId, request), null);
    }

    private Object exchange(JsonServer.Call c) {
        JsonArray given = array(c.json(), "tokens");
        if (given.isEmpty()) {
            throw failure(400, "No tokens to exchange.");
        }
        JsonObject first = given.get(0).getAsJsonObject();
        JsonObject user = providerUser(String.valueOf(str(first, "provider")), String.valueOf(str(first, "token")), new JsonObject());
        JsonObject result = new JsonObject();
        result.add("authToken", authToken(user));
        return result;
    }

    private Object refresh(JsonServer.Call c) {
        String userId = refreshTokens.remove(c.bearer());
        if (userId == null) {
            throw failure(401, "The refresh token is not valid.");
        }
        return authToken(find(users, "userId", userId));
    }

    private Object update(JsonServer.Call c) {
        JsonObject user = signedIn(c);
        JsonObject request = c.json();
        String email = str(request, "email");
        JsonObject other = byEmail(email);
        if (other != null && other != user) {
            throw failure(409, "An account with this email already exists.");
        }
        copyProfile(request, user);
        return signIn(user, c.bearer());
    }

    private Object changePassword(JsonServer.Call c) {
        JsonObject user = signedIn(c);
        JsonObject request = c.json();
        if (!String.valueOf(str(request, "currentPassword")).equals(str(user, "password"))) {
            throw failure(400, "The current password is incorrect.");
        }
        String password = str(request, "newPassword");
        if (password == null || password.length() < 8 || !password.equals(str(request, "newPasswordConfirmation"))) {
            throw failure(400, "The new password and its confirmation must match and be at least 8 characters.");
        }
        user.addProperty("password", password);
        return null;
    }

    private Object resetPassword(JsonServer.Call c) {
        JsonObject user = byEmail(str(c.json(), "email"));
        if (user == null) {
            throw failure(404, "No account uses this email.");
        }
        user.addProperty("passwordResetRequested", true);
        return null;
    }

    private Object oloToken(JsonServer.Call c) {
        JsonObject user = signedIn(c);
        String token = "olo-" + str(user, "userId") + "-" + UUID.randomUUID();
        oloTokens.put(token, str(user, "userId"));
        JsonObject result = new JsonObject();
        result.addProperty("oloToken", token);
        return result;
    }

    /** Each seeded offer that the user has not used, with its state; the token in the path names the user. */
    private Object offers(JsonServer.Call c) {
        // The path names the user by an access token or by the ordering token the app's
        // AppInitializer holds.
        String userId = userForToken(c.var("token"));
        if (userId == null) {
            userId = userForOloToken(c.var("token"));
        }
        if (userId == null) {
            throw failure(401, "The session has expired. Please log in again.");
        }
        JsonArray available = new JsonArray();
        for (JsonElement element : offers) {
            JsonObject offer = element.getAsJsonObject();
            JsonArray audience = array(offer.deepCopy(), "users");
            if (audience.isEmpty() || audience.contains(new com.google.gson.JsonPrimitive(userId))) {
                JsonObject state = offer.deepCopy();
                state.remove("users");
                JsonObject wrapper = new JsonObject();
                wrapper.add("offer_state", state);
                wrapper.add("errors", new JsonObject());
                available.add(wrapper);
            }
        }
        JsonObject result = new JsonObject();
        result.add("availableOffers", available);
        return result;
    }

    private JsonArray saved(JsonObject user) {
        return savedProducts.computeIfAbsent(str(user, "userId"), id -> new JsonArray());
    }

    private Object saveProduct(JsonServer.Call c) {
        JsonObject user = signedIn(c);
        JsonObject request = c.json();
        if (str(request, "name") == null || !(request.get("product") instanceof JsonObject)) {
            throw failure(400, "A name and a product are required.");
        }
        JsonObject product = new JsonObject();
        product.addProperty("id", UUID.randomUUID().toString());
        product.add("name", request.get("name"));
        // The saved product comes back as the menu names and pictures it, each of its choices too.
        JsonObject dish = request.getAsJsonObject("product").deepCopy();
        for (JsonElement category : menu.getAsJsonArray("categories")) {
            JsonObject onMenu = find(array(category.getAsJsonObject(), "products"), "chainproductid", dish.get("chainproductid").getAsLong());
            if (onMenu != null) {
                dish.add("name", onMenu.get("name"));
                dish.add("images", onMenu.get("images"));
            }
        }
        JsonElement groups = optionGroups.get(str(dish, "chainproductid"));
        for (JsonElement choice : array(dish, "choices")) {
            JsonObject option = groups == null ? null : OrderingServer.option(groups.getAsJsonArray(), str(choice.getAsJsonObject(), "chainchoiceid"));
            if (option != null) {
                choice.getAsJsonObject().add("name", option.get("name"));
            }
        }
        product.add("product", dish);
        saved(user).add(product);
        return product;
    }
}
