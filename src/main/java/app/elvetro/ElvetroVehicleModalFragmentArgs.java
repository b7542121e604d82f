/*
 * Reads the one required boolean navigation argument, isProceedToCheckout, out of a Bundle and
 * gives it value-based equality. The constructor is private and fromBundle is the only way to
 * build an instance, so every instance holds the key; equals, hashCode and toString all read it
 * through isProceedToCheckout.
 */
package app.elvetro;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the navigation arguments for the elvetro vehicle modal.
 */
public class ElvetroVehicleModalFragmentArgs implements NavArgs {
    private final HashMap values = new HashMap();

    private ElvetroVehicleModalFragmentArgs() {
    }

    public static ElvetroVehicleModalFragmentArgs fromBundle(Bundle bundle) {
        ElvetroVehicleModalFragmentArgs result = new ElvetroVehicleModalFragmentArgs();
        // Sets the loader the bundle uses to unparcel its values before the first read.
        bundle.setClassLoader(ElvetroVehicleModalFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isProceedToCheckout")) {
            boolean value = bundle.getBoolean("isProceedToCheckout");
            result.values.put("isProceedToCheckout", value);
            return result;
        }
        // A missing key fails here rather than yielding an object whose getter would unbox null.
        throw new IllegalArgumentException("Required argument \"isProceedToCheckout\" is missing and does not have an android:defaultValue");
    }

    public boolean isProceedToCheckout() {
        return (boolean) values.get("isProceedToCheckout");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ElvetroVehicleModalFragmentArgs that = (ElvetroVehicleModalFragmentArgs) object;
        // Key presence is compared before the values, so the getter is called only once both sides
        // agree on presence.
        if (values.containsKey("isProceedToCheckout") != that.values.containsKey("isProceedToCheckout")) return false;
        return isProceedToCheckout() == that.isProceedToCheckout();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Worked values: true gives 31 * 1 + 1 = 32, and false gives 31.
        result = 31 * result + (isProceedToCheckout() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ElvetroVehicleModalFragmentArgs{"
                + "isProceedToCheckout=" + isProceedToCheckout()
                + "}";
    }
}
