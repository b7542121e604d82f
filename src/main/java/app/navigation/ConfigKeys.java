/*
 * Holds a public, reassignable static string key for shared use.
 */
package app.navigation;

public abstract class ConfigKeys {
    public static String key= "zf.l";
}
