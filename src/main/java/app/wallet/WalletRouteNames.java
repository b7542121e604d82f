/*
 * Holds the wallet screen's fully qualified class name as a public, non-final static string, so
 * code can reassign it.
 */
package app.wallet;

public abstract class WalletRouteNames {
    public static String walletScreenClassName = "com.seltatix.apps.stock.views.wallet.e";
}
