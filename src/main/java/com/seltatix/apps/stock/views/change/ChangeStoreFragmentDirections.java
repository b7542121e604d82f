/*
 * Builds navigation actions that leave the change-store screen. One goes to the change-time screen
 * with no arguments. The other goes to the change-delivery-address screen and carries a required
 * store Parcelable plus an optional isChangeOrderLocation flag. The argument-carrying action keeps
 * its values in a map keyed by argument name and turns them into a Bundle only when getArguments
 * is called. equals and hashCode compare the stored arguments and the action id, so two actions
 * built with the same values are interchangeable.
 */
package com.seltatix.apps.stock.views.change;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quavalor.texasroadhouse.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation directions from the change-store screen.
 */
public abstract class ChangeStoreFragmentDirections {

    /**
     * <code>action</code> from the change-store screen to the change-delivery-address screen
     *
     * @return a Navigation Action: ActionNavChangeStoreToNavChangeDeliveryAddress
     */
    public static ActionNavChangeStoreToNavChangeDeliveryAddress
            actionNavChangeStoreToNavChangeDeliveryAddress(@NonNull Parcelable store) {
        // Throws IllegalArgumentException for a null store. The flag can be set afterwards on the
        // returned object.
        return new ActionNavChangeStoreToNavChangeDeliveryAddress(store);
    }

    /**
     * <code>action</code> from the change-store screen to the change-time screen
     *
     * @return a Navigation Action without arguments
     */
    public static NavDirections actionNavChangeStoreToNavChangeTime() {
        return new ActionOnlyNavDirections(R.id.action_nav_change_store_to_nav_change_time);
    }

    public static class ActionNavChangeStoreToNavChangeDeliveryAddress
            implements NavDirections {
        /**
         * Raw map from argument name to value. Only keys that were set are present, which
         * getArguments and equals rely on.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionNavChangeStoreToNavChangeDeliveryAddress(@NonNull Parcelable store) {
            // Checked at runtime because the @NonNull annotation alone does not stop a null from
            // being passed.
            if (store == null) {
                throw new IllegalArgumentException("Argument \"store\" is marked as non-null "
                        + "but was passed a null value.");
            }
            this.arguments.put("store", store);
        }

        @SuppressWarnings("unchecked")
        public ActionNavChangeStoreToNavChangeDeliveryAddress setIsChangeOrderLocation(boolean changeOrderLocation) {
            this.arguments.put("isChangeOrderLocation", changeOrderLocation);
            // Returns this so that the call can be chained onto the factory method.
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __results = new Bundle();
            if (arguments.containsKey("store")) {
                Parcelable store = (Parcelable) arguments.get("store");
                // Parcelable is assignable from itself, so this branch is always taken and the
                // store goes into the Bundle through putParcelable.
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || store == null) {
                    __results.putParcelable("store", Parcelable.class.cast(store));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __results.putSerializable("store", Serializable.class.cast(store));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("isChangeOrderLocation")) {
                boolean isChangeOrderLocation = (boolean) arguments.get("isChangeOrderLocation");
                __results.putBoolean("isChangeOrderLocation", isChangeOrderLocation);
            } else {
                // An unset flag is written as false, so the receiving screen always finds the key.
                __results.putBoolean("isChangeOrderLocation", false);
            }
            return __results;
        }

        @Override
        public int getActionId() {
            // Resource id of the navigation action that leads to the delivery-address screen.
            return R.id.action_nav_change_store_to_nav_change_delivery_address;
        }

        @SuppressWarnings("unchecked")
        public Parcelable getStore() {
            return (Parcelable) arguments.get("store");
        }

        @SuppressWarnings("unchecked")
        public boolean isChangeOrderLocation() {
            return (boolean) arguments.get("isChangeOrderLocation");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavChangeStoreToNavChangeDeliveryAddress that = (ActionNavChangeStoreToNavChangeDeliveryAddress) object;
            // Compares whether each key is present as well as its value, so an action with the
            // flag unset is not equal to one with it set.
            if (arguments.containsKey("store") != that.arguments.containsKey("store")) {
                return false;
            }
            if (getStore() != null ? !getStore().equals(that.getStore()) : that.getStore() != null) {
                return false;
            }
            if (arguments.containsKey("isChangeOrderLocation") != that.arguments.containsKey("isChangeOrderLocation")) {
                return false;
            }
            if (isChangeOrderLocation() != that.isChangeOrderLocation()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: with a null store, the flag false and action id A, result goes from 1 to
            // 31, then 961, then 29791 + A.
            result = 31 * result + (getStore() != null ? getStore().hashCode() : 0);
            result = 31 * result + (isChangeOrderLocation() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Example output: ActionNavChangeStoreToNavChangeDeliveryAddress(actionId=A){store=S,
            // isChangeOrderLocation=true}.
            return "ActionNavChangeStoreToNavChangeDeliveryAddress(actionId=" + getActionId() + "){"
                    + "store=" + getStore()
                    + ", isChangeOrderLocation=" + isChangeOrderLocation()
                    + "}";
        }
    }
}
