/*
 * Holds one public static string, tag, which any code may reassign.
 */
package app.carousel;

public abstract class MenuTagHolder {

    public static String tag = "ze.b";
}
