/*
 * Holds the same wallet screen class name string as WalletRouteNames, also in a public, non-final
 * static field.
 */
package app.wallet;

public abstract class WalletScreenNames {
    public static String walletScreenClassName = "com.seltatix.apps.stock.views.wallet.e";
}
