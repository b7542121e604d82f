/*
 * Builds the navigation directions that lead out of the checkout screen. One is a pass-through to
 * the shared cancel-order action. The other is a success action that keeps its arguments in a map
 * and turns them into a Bundle when asked. Callers build the success action through
 * checkoutSuccessAction, can add a guest user with setGuestUser, and hand it to the navigation
 * library, which reads getActionId and getArguments. Equality, hashing and toString all come from
 * the same argument map plus the action id.
 */
package com.seltatix.apps.stock.views.order.checkout;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.quavalor.texasroadhouse.R;

import app.di.GlobalNavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class CheckoutFragmentDirections {

  /**
   * Returns the shared global cancel-order action unchanged; no arguments are added here.
   */
  @NonNull
  public static NavDirections navActionGlobalCancelOrder() {
    return GlobalNavDirections.navActionGlobalCancelOrder();
  }

  /**
   * Only the four required arguments are taken here; the optional guest user is added afterwards
   * through setGuestUser on the returned action.
   */
  @NonNull
  public static CheckoutToCheckoutSuccessAction checkoutSuccessAction(
      @NonNull Parcelable store, @NonNull Parcelable recentOrder, @NonNull Parcelable basket,
      @NonNull String paymentMethod) {
    return new CheckoutToCheckoutSuccessAction(store, recentOrder, basket, paymentMethod);
  }

  public static class CheckoutToCheckoutSuccessAction implements NavDirections {
    /**
     * The raw map holds each argument under the same literal key that the getters, equals and
     * getArguments read, so a key must be spelled the same in all of them.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private CheckoutToCheckoutSuccessAction(@NonNull Parcelable store,
        @NonNull Parcelable recentOrder, @NonNull Parcelable basket,
        @NonNull String paymentMethod) {
      // The @NonNull annotations are not enforced at runtime, so each required value is checked
      // here. A null throws IllegalArgumentException and the action is never returned, even if
      // earlier values were already stored.
      if (store == null) {
        throw new IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("store", store);
      if (recentOrder == null) {
        throw new IllegalArgumentException("Argument \"recent_order\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("recent_order", recentOrder);
      if (basket == null) {
        throw new IllegalArgumentException("Argument \"basket\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("basket", basket);
      if (paymentMethod == null) {
        throw new IllegalArgumentException("Argument \"payment_method\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_method", paymentMethod);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CheckoutToCheckoutSuccessAction setGuestUser(@Nullable Parcelable guestUser) {
      // Passing null still stores the key. Such an action then differs under equals from one where
      // setGuestUser was never called, although both produce a null guest_user entry in the
      // Bundle. It returns this so calls can be chained.
      this.arguments.put("guest_user", guestUser);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call; only keys present in the map are copied, except
      // guest_user, which is always written.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("store")) {
        Parcelable store = (Parcelable) arguments.get("store");
        if (Parcelable.class.isAssignableFrom(Parcelable.class) || store == null) {
          __outArguments.putParcelable("store", (Parcelable) Parcelable.class.cast(store));
        } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
          __outArguments.putSerializable("store", (Serializable) Serializable.class.cast(store));
        } else {
          throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("recent_order")) {
        Parcelable recentOrder = (Parcelable) arguments.get("recent_order");
        if (Parcelable.class.isAssignableFrom(Parcelable.class) || recentOrder == null) {
          __outArguments.putParcelable("recent_order", (Parcelable) Parcelable.class.cast(recentOrder));
        } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
          __outArguments.putSerializable("recent_order", (Serializable) Serializable.class.cast(recentOrder));
        } else {
          throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("basket")) {
        Parcelable basket = (Parcelable) arguments.get("basket");
        if (Parcelable.class.isAssignableFrom(Parcelable.class) || basket == null) {
          __outArguments.putParcelable("basket", (Parcelable) Parcelable.class.cast(basket));
        } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
          __outArguments.putSerializable("basket", (Serializable) Serializable.class.cast(basket));
        } else {
          throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("guest_user")) {
        Parcelable guestUser = (Parcelable) arguments.get("guest_user");
        if (Parcelable.class.isAssignableFrom(Parcelable.class) || guestUser == null) {
          __outArguments.putParcelable("guest_user", (Parcelable) Parcelable.class.cast(guestUser));
        } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
          __outArguments.putSerializable("guest_user", (Serializable) Serializable.class.cast(guestUser));
        } else {
          throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When setGuestUser was never called, a null value is still written under guest_user, so
        // that key is always present in the resulting Bundle.
        __outArguments.putSerializable("guest_user", null);
      }
      if (arguments.containsKey("payment_method")) {
        String paymentMethod = (String) arguments.get("payment_method");
        // The payment method is a plain String, so it goes into the Bundle with putString and
        // needs no type check.
        __outArguments.putString("payment_method", paymentMethod);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // This resource id names the checkout-to-success action in the navigation graph; the
      // navigation library uses it to find the destination.
      return R.id.action_nav_checkout_to_nav_checkout_success;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Parcelable getStore() {
      return (Parcelable) arguments.get("store");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Parcelable getRecentOrder() {
      return (Parcelable) arguments.get("recent_order");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Parcelable getBasket() {
      return (Parcelable) arguments.get("basket");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Parcelable getGuestUser() {
      return (Parcelable) arguments.get("guest_user");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPaymentMethod() {
      return (String) arguments.get("payment_method");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      CheckoutToCheckoutSuccessAction that = (CheckoutToCheckoutSuccessAction) object;
      // For each argument, key presence is compared before the value, so a missing key and a key
      // mapped to null are told apart; the action id is compared last.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // The five values and the action id are combined by multiplying by 31 at each step, with a
      // null counting as 0. With all five values null, 1 becomes 31^5 = 28629151, and the result
      // is 31 × 28629151 + actionId = 887503681 + actionId, wrapping on int overflow. Key presence
      // is not hashed, which stays consistent with equals because equal actions still hash alike.
      int result = 1;
      result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
      result = 31 * result + (getRecentOrder() != null ? getRecentOrder().hashCode() : 0);
      result = 31 * result + (getBasket() != null ? getBasket().hashCode() : 0);
      result = 31 * result + (getGuestUser() != null ? getGuestUser().hashCode() : 0);
      result = 31 * result + (getPaymentMethod() != null ? getPaymentMethod().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The label is the action's navigation name, not the class name; each value prints through
      // its own toString.
      return "ActionNavCheckoutToNavCheckoutSuccess(actionId=" + getActionId() + "){"
          + "store=" + getStore()
          + ", recentOrder=" + getRecentOrder()
          + ", basket=" + getBasket()
          + ", guestUser=" + getGuestUser()
          + ", paymentMethod=" + getPaymentMethod()
          + "}";
    }
  }
}
