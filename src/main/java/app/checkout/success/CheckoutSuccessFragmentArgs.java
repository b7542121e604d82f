/*
 * Navigation arguments for the checkout success screen, read from a Bundle into a map keyed by the
 * bundle key names. fromBundle requires store, recent_order, basket and payment_method to be
 * present and non-null, throwing IllegalArgumentException when one is missing or null. guest_user
 * is optional and may be null. Getters cast map entries back to their types, and equals, hashCode
 * and toString are built from those five getters.
 */
package app.checkout.success;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class CheckoutSuccessFragmentArgs implements NavArgs {
  /**
   * Raw map from bundle key to value; after fromBundle succeeds it holds all five keys, guest_user
   * included even when absent.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Private so instances come only from fromBundle.
   */
  private CheckoutSuccessFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static CheckoutSuccessFragmentArgs fromBundle(Bundle bundle) {
    CheckoutSuccessFragmentArgs __result = new CheckoutSuccessFragmentArgs();
    // Set before reading so the Bundle can unmarshal Parcelable values whose classes this class's
    // loader knows.
    bundle.setClassLoader(CheckoutSuccessFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("store")) {
      if (Parcelable.class.isAssignableFrom(Parcelable.class) || Serializable.class.isAssignableFrom(Parcelable.class)) {
        // bundle.get returns Object; a value under this key that is not Parcelable fails here with
        // ClassCastException.
        Parcelable store = (Parcelable) bundle.get("store");
        // A key present with a null value is rejected separately from a missing key, with a
        // different message.
        if (store == null) {
          throw new IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("store", store);
      } else {
        throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue");
    }
    // The same present-and-non-null rule as for store, applied to recent_order and then basket.
    if (bundle.containsKey("recent_order")) {
      if (Parcelable.class.isAssignableFrom(Parcelable.class) || Serializable.class.isAssignableFrom(Parcelable.class)) {
        Parcelable recentOrder = (Parcelable) bundle.get("recent_order");
        if (recentOrder == null) {
          throw new IllegalArgumentException("Argument \"recent_order\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("recent_order", recentOrder);
      } else {
        throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"recent_order\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("basket")) {
      if (Parcelable.class.isAssignableFrom(Parcelable.class) || Serializable.class.isAssignableFrom(Parcelable.class)) {
        Parcelable basket = (Parcelable) bundle.get("basket");
        if (basket == null) {
          throw new IllegalArgumentException("Argument \"basket\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("basket", basket);
      } else {
        throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"basket\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("guest_user")) {
      if (Parcelable.class.isAssignableFrom(Parcelable.class) || Serializable.class.isAssignableFrom(Parcelable.class)) {
        // Unlike the other Parcelable arguments, a null guest_user is kept, not rejected.
        Parcelable guestUser = (Parcelable) bundle.get("guest_user");
        __result.arguments.put("guest_user", guestUser);
      } else {
        throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent guest_user is stored as null, so getGuestUser returns null and the key exists in
      // both cases.
      __result.arguments.put("guest_user", null);
    }
    if (bundle.containsKey("payment_method")) {
      String paymentMethod;
      // Bundle.getString yields null for a value that is not a String, so such a value also trips
      // the null check.
      paymentMethod = bundle.getString("payment_method");
      if (paymentMethod == null) {
        throw new IllegalArgumentException("Argument \"payment_method\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("payment_method", paymentMethod);
    } else {
      throw new IllegalArgumentException("Required argument \"payment_method\" is missing and does not have an android:defaultValue");
    }
    // Reached only when all four required arguments passed their checks.
    return __result;
  }

  /**
   * Non-null for any instance built by fromBundle; only getGuestUser can return null.
   */
  public Parcelable getBasket() {
    return (Parcelable) arguments.get("basket");
  }

  @SuppressWarnings("unchecked")
  public Parcelable getGuestUser() {
    return (Parcelable) arguments.get("guest_user");
  }

  public String getPaymentMethod() {
    return (String) arguments.get("payment_method");
  }

  @SuppressWarnings("unchecked")
  public Parcelable getRecentOrder() {
    return (Parcelable) arguments.get("recent_order");
  }

  @SuppressWarnings("unchecked")
  public Parcelable getStore() {
    return (Parcelable) arguments.get("store");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CheckoutSuccessFragmentArgs that = (CheckoutSuccessFragmentArgs) object;
    // Each field compares key presence, then value with null-safe equals; for instances from
    // fromBundle the presence checks always agree.
    if (arguments.containsKey("store") != that.arguments.containsKey("store")) {
      return false;
    }
    if (getStore() != null ? !getStore().equals(that.getStore()) : that.getStore() != null) {
      return false;
    }
    if (arguments.containsKey("recent_order") != that.arguments.containsKey("recent_order")) {
      return false;
    }
    if (getRecentOrder() != null ? !getRecentOrder().equals(that.getRecentOrder()) : that.getRecentOrder() != null) {
      return false;
    }
    if (arguments.containsKey("basket") != that.arguments.containsKey("basket")) {
      return false;
    }
    if (getBasket() != null ? !getBasket().equals(that.getBasket()) : that.getBasket() != null) {
      return false;
    }
    if (arguments.containsKey("guest_user") != that.arguments.containsKey("guest_user")) {
      return false;
    }
    if (getGuestUser() != null ? !getGuestUser().equals(that.getGuestUser()) : that.getGuestUser() != null) {
      return false;
    }
    if (arguments.containsKey("payment_method") != that.arguments.containsKey("payment_method")) {
      return false;
    }
    if (getPaymentMethod() != null ? !getPaymentMethod().equals(that.getPaymentMethod()) : that.getPaymentMethod() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A 31-multiplier fold starting at 1: with a store hash of 2 and the other four hashes 0, the
    // result goes 33, 1023, 31713, 983103, 30476193. Large hashes wrap around in int arithmetic.
    result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
    result = 31 * result + (getRecentOrder() != null ? getRecentOrder().hashCode() : 0);
    result = 31 * result + (getBasket() != null ? getBasket().hashCode() : 0);
    result = 31 * result + (getGuestUser() != null ? getGuestUser().hashCode() : 0);
    result = 31 * result + (getPaymentMethod() != null ? getPaymentMethod().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Each value is rendered by its own toString, so output depends on the Parcelable classes
    // passed in.
    return "CheckoutSuccessFragmentArgs{"
        + "store=" + getStore()
        + ", recentOrder=" + getRecentOrder()
        + ", basket=" + getBasket()
        + ", guestUser=" + getGuestUser()
        + ", paymentMethod=" + getPaymentMethod()
        + "}";
  }
}
