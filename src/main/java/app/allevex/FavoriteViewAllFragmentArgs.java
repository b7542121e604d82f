/*
 * Holds the navigation arguments for the view-all favorites screen, built only through fromBundle
 * because the constructor is private. The single argument, favoriteType, is required and non-null,
 * so fromBundle either returns a filled instance or throws IllegalArgumentException. Equality,
 * hashing and toString all read the value through getFavoriteType.
 */
package app.allevex;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FavoriteViewAllFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name; fromBundle is the only code that fills it.
     */
    private final HashMap arguments = new HashMap();

    private FavoriteViewAllFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static FavoriteViewAllFragmentArgs fromBundle(Bundle bundle) {
        FavoriteViewAllFragmentArgs __result = new FavoriteViewAllFragmentArgs();
        // The class loader is set before any read, so stored values that need the app's classes
        // can be unpacked.
        bundle.setClassLoader(FavoriteViewAllFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("favoriteType")) {
            String favoriteType;
            favoriteType = bundle.getString("favoriteType");
            // A key that is present but holds null is rejected just like a missing key, only with
            // a different message.
            if (favoriteType == null) {
                throw new IllegalArgumentException("Argument \"favoriteType\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("favoriteType", favoriteType);
        } else {
            throw new IllegalArgumentException("Required argument \"favoriteType\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getFavoriteType() {
        return (String) arguments.get("favoriteType");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FavoriteViewAllFragmentArgs that = (FavoriteViewAllFragmentArgs) object;
        // Key presence is compared first, and because fromBundle always stores the key, two
        // instances built that way differ only in the string value.
        if (arguments.containsKey("favoriteType") != that.arguments.containsKey("favoriteType")) {
            return false;
        }
        return getFavoriteType() != null ? getFavoriteType().equals(that.getFavoriteType()) : that.getFavoriteType() == null;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A 31-based hash over the single field, with 0 for null, so a null type hashes to 31 * 1
        // + 0 = 31.
        result = 31 * result + (getFavoriteType() != null ? getFavoriteType().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FavoriteViewAllFragmentArgs{"
                + "favoriteType=" + getFavoriteType()
                + "}";
    }
}
