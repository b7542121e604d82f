/*
 * Screens from which sign-in can start, as AuthOrigin values, each built with a lowercase string
 * key.
 */
package app.auth2;

import auth.AuthOrigin;

public enum AppScreen implements AuthOrigin {
    ON_BOARDING("on_boarding"),
    DASHBOARD("dashboard"),
    MENU("menu"),
    CHECKOUT("checkout"),
    OFFERS_WALLET("offers_wallet"),
    UNKNOWN("unknown");

    private final String fromName;

    AppScreen(String fromName) {
        this.fromName = fromName;
    }
}
