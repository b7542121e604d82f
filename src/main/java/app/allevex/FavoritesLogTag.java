/*
 * Holds a log tag string in a public static field that is not final.
 */
package app.allevex;

public abstract class FavoritesLogTag {
    public static String TAG = "xe.a";
}
