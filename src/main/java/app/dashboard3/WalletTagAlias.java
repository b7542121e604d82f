/*
 * Separate mutable static holding the same value as WalletTag; the two change independently.
 */
package app.dashboard3;

public abstract class WalletTagAlias {

    public static String tag = "yd.w0";
}
