/*
 * Three social providers, each holding the lowercase name that getProviderName returns; Apple
 * gives "apple".
 */
package com.seltatix.nomnomsdk.auth;

public enum SocialProvider {
    Google("google"),
    Facebook("facebook"),
    Apple("apple");

    private final String providerName;

    SocialProvider(String providerName) {
        this.providerName = providerName;
    }

    public final String getProviderName() {
        return providerName;
    }
}
