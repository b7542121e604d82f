/*
 * Separate mutable static holding the same value as HomeTag; changing one leaves the other
 * unchanged.
 */
package app.dashboard3;

public abstract class HomeTagAlias {

    public static String tag = "yd.m0";
}
