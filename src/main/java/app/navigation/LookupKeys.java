/*
 * Holds a public, reassignable static string key for lookups.
 */
package app.navigation;

public abstract class LookupKeys {
    public static String key= "zf.l";
}
