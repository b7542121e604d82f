/*
 * Helper that writes values into a ForcedUpdateActivity's fields.
 */
package app.navigation;

import com.seltatix.apps.stock.views.resolver.ForcedUpdateActivity;

public abstract class ForcedUpdateUtils {
    /**
     * Assigns the link straight to the activity's appStorePageLink field.
     */
    public static void injectAppStorePageLink(ForcedUpdateActivity obj, String appStorePageLink) {
        obj.appStorePageLink= appStorePageLink;
    }
}
