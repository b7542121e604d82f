/*
 * Turns a navigation Bundle into typed menu arguments held in a map. A missing "added_product"
 * becomes null, and a missing "added_product_quantity" becomes 1. fromBundle always stores both
 * keys, so the getters, equals, hashCode and toString always read a fully filled map.
 */
package app.carousel;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MainMenuFragmentArgs implements NavArgs {

    /**
     * Raw map from argument name to value; only fromBundle writes to it.
     */
    private final HashMap values = new HashMap();

    private MainMenuFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static MainMenuFragmentArgs fromBundle(Bundle savedStateHandle) {
        MainMenuFragmentArgs result = new MainMenuFragmentArgs();
        savedStateHandle.setClassLoader(MainMenuFragmentArgs.class.getClassLoader());
        if (savedStateHandle.containsKey("added_product")) {
            String addedProduct = savedStateHandle.getString("added_product");
            result.values.put("added_product", addedProduct);
        } else {
            result.values.put("added_product", null);
        }
        if (savedStateHandle.containsKey("added_product_quantity")) {
            int addedProductQuantity = savedStateHandle.getInt("added_product_quantity");
            result.values.put("added_product_quantity", addedProductQuantity);
        } else {
            // Default quantity when the key is absent; a present key is read with getInt.
            result.values.put("added_product_quantity", 1);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public String getAddedProduct() {
        return (String) values.get("added_product");
    }

    @SuppressWarnings("unchecked")
    public int getAddedProductQuantity() {
        // Unboxes the stored Integer; fromBundle always puts a value here, so it is never null.
        return (int) values.get("added_product_quantity");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MainMenuFragmentArgs that = (MainMenuFragmentArgs) object;
        // Both instances come from fromBundle, which stores both keys, so these key-presence
        // checks always match and equality rests on the values.
        if (values.containsKey("added_product") != that.values.containsKey("added_product")) {
            return false;
        }
        if (getAddedProduct() != null ? !getAddedProduct().equals(that.getAddedProduct()) : that.getAddedProduct() != null) {
            return false;
        }
        if (values.containsKey("added_product_quantity") != that.values.containsKey("added_product_quantity")) {
            return false;
        }
        if (getAddedProductQuantity() != that.getAddedProductQuantity()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getAddedProduct() != null ? getAddedProduct().hashCode() : 0);
        // Example: a null product and a quantity of 2 give 31 * 1 + 0 = 31, then 31 * 31 + 2 =
        // 963.
        result = 31 * result + getAddedProductQuantity();
        return result;
    }

    @Override
    public String toString() {
        return "MainMenuFragmentArgs{"
                + "addedProduct=" + getAddedProduct()
                + ", addedProductQuantity=" + getAddedProductQuantity()
                + "}";
    }
}
