/*
 * Separate mutable static holding the same value as UserTag; the two change independently.
 */
package app.dashboard3;

public abstract class UserTagAlias {

    public static String tag = "yd.u";
}
