/*
 * Holds a fully qualified class name in a public static field that is not final.
 */
package app.allevex;

public abstract class FavoriteViewAllFragmentNames {
    public static String CLASS_NAME = "com.seltatix.apps.stock.views.order.favorites.g";
}
