/*
 * Parses and holds the navigation arguments of the delivery address search screen: a required
 * non-null Parcelable under "store" and an optional boolean "isChangeOrderLocation". The
 * constructor is private, so instances come only from fromBundle, which fills both keys in the
 * values map. The getters read and cast those entries, and equals, hashCode and toString are built
 * on the getters.
 */
package app.delivery2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public class DeliveryAddressSearchFragmentArgs implements NavArgs {
    private final HashMap values;

    private DeliveryAddressSearchFragmentArgs() {
        this.values = new HashMap();
    }

    public static DeliveryAddressSearchFragmentArgs fromBundle(Bundle bundle) {
        DeliveryAddressSearchFragmentArgs deliveryAddressSearchFragmentArgs = new DeliveryAddressSearchFragmentArgs();
        // Sets the bundle's class loader to this app's loader so the stored Parcelable can be
        // unmarshalled into its concrete class when it is read.
        bundle.setClassLoader(DeliveryAddressSearchFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("store")) {
            Class<Parcelable> cls = Parcelable.class;
            if (Parcelable.class.isAssignableFrom(cls) || Serializable.class.isAssignableFrom(cls)) {
                // A key that is present but holds null is rejected just like a missing key, so
                // getStore never returns null on a parsed instance.
                Parcelable parcelable = (Parcelable) bundle.get("store");
                if (parcelable == null) {
                    throw new IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.");
                }
                deliveryAddressSearchFragmentArgs.values.put("store", parcelable);
                // A missing flag defaults to false instead of failing, so unboxing in
                // isChangeOrderLocation never meets a null entry.
                if (bundle.containsKey("isChangeOrderLocation")) {
                    deliveryAddressSearchFragmentArgs.values.put("isChangeOrderLocation", Boolean.valueOf(bundle.getBoolean("isChangeOrderLocation")));
                } else {
                    deliveryAddressSearchFragmentArgs.values.put("isChangeOrderLocation", Boolean.FALSE);
                }
                return deliveryAddressSearchFragmentArgs;
            } else {
                throw new UnsupportedOperationException(cls.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue");
        }
    }

    public boolean isChangeOrderLocation() {
        return ((Boolean) this.values.get("isChangeOrderLocation")).booleanValue();
    }

    public Parcelable getStore() {
        return (Parcelable) this.values.get("store");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DeliveryAddressSearchFragmentArgs deliveryAddressSearchFragmentArgs = (DeliveryAddressSearchFragmentArgs) obj;
        if (this.values.containsKey("store") != deliveryAddressSearchFragmentArgs.values.containsKey("store")) {
            return false;
        }
        if (getStore() == null ? deliveryAddressSearchFragmentArgs.getStore() != null : !getStore().equals(deliveryAddressSearchFragmentArgs.getStore())) {
            return false;
        }
        return this.values.containsKey("isChangeOrderLocation") == deliveryAddressSearchFragmentArgs.values.containsKey("isChangeOrderLocation") && isChangeOrderLocation() == deliveryAddressSearchFragmentArgs.isChangeOrderLocation();
    }

    @Override
    public int hashCode() {
        // Starts from 31 before adding the flag; with a null store and the flag true, the result
        // is (0 + 31) * 31 + 1 = 962.
        return (((getStore() != null ? getStore().hashCode() : 0) + 31) * 31) + (isChangeOrderLocation() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "DeliveryAddressSearchFragmentArgs{store=" + getStore() + ", isChangeOrderLocation=" + isChangeOrderLocation() + "}";
    }
}
