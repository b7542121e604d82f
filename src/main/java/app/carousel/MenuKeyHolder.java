/*
 * Holds one public static string, tag, which any code may reassign.
 */
package app.carousel;

public abstract class MenuKeyHolder {

    public static String tag = "ze.s0";
}
