/*
 * Navigation arguments for the order detail screen, carrying one required, non-null Parcelable
 * under the key "recentOrder". fromBundle is the only way to build an instance, because the
 * constructor is private. It checks the bundle and copies the value into a private map.
 * getRecentOrder, equals, hashCode and toString all read from that map.
 */
package app.orders.recent;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class OrderDetailFragmentArgs implements NavArgs {
    @SuppressWarnings("unchecked")
    private final HashMap arguments = new HashMap();

    private OrderDetailFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static OrderDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        OrderDetailFragmentArgs __result = new OrderDetailFragmentArgs();
        // The class loader is set before reading, so the bundle can unparcel Parcelable types
        // defined in the app.
        bundle.setClassLoader(OrderDetailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("recentOrder")) {
            Parcelable recentOrder;
            if (Parcelable.class.isAssignableFrom(Parcelable.class) || Serializable.class.isAssignableFrom(Parcelable.class)) {
                recentOrder = (Parcelable) bundle.get("recentOrder");
            } else {
                throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A key that is present but holds null fails here, rather than producing args with no
            // order.
            if (recentOrder == null) {
                throw new IllegalArgumentException("Argument \"recentOrder\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("recentOrder", recentOrder);
        } else {
            // A missing key throws, because this argument has no default value.
            throw new IllegalArgumentException("Required argument \"recentOrder\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public Parcelable getRecentOrder() {
        return (Parcelable) arguments.get("recentOrder");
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
        OrderDetailFragmentArgs that = (OrderDetailFragmentArgs) object;
        if (arguments.containsKey("recentOrder") != that.arguments.containsKey("recentOrder")) {
            return false;
        }
        // Values are compared with the order's own equals, and two nulls count as equal.
        if (getRecentOrder() != null ? !getRecentOrder().equals(that.getRecentOrder()) : that.getRecentOrder() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash starts at 1 and adds the single field after multiplying by 31. A null order
        // therefore hashes to 31*1+0 = 31.
        result = 31 * result + (getRecentOrder() != null ? getRecentOrder().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OrderDetailFragmentArgs{"
                + "recentOrder=" + getRecentOrder() +
                "}";
    }
}
