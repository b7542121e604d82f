/*
 * Exposes a fully qualified class name as a public, non-final static string.
 */
package app.allevex;

public abstract class FavoriteViewAllFragmentRefs {
    public static String CLASS_NAME = "com.seltatix.apps.stock.views.order.favorites.g";}
