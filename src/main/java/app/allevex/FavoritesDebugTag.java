/*
 * Holds a tag string in a public static field that other code may reassign.
 */
package app.allevex;

public abstract class FavoritesDebugTag {
    public static String TAG = "xe.a";
}
