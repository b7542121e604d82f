package app.navigation;

import com.seltatix.apps.stock.views.resolver.ForcedUpdateActivity;

public abstract class ForcedUpdateUtils {
    public static void setMessage(ForcedUpdateActivity obj, String message) {
        // Overwrites appStorePageLink with the given text; a null obj throws NullPointerException.
        obj.appStorePageLink= message;
    }
}
