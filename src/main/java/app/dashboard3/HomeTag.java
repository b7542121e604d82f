/*
 * Mutable static tag string; it is not final, so any reassignment is seen by every reader.
 */
package app.dashboard3;

public abstract class HomeTag {

    public static String tag = "yd.m0";
}
