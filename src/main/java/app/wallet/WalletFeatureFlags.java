/*
 * isOffersWalletEnabled returns true on every call; nothing in it reads configuration or state.
 */
package app.wallet;

public abstract class WalletFeatureFlags {
    public static boolean isOffersWalletEnabled() {
        return true;
    }
}
