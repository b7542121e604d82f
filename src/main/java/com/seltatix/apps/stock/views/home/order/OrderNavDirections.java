/*
 * Builds navigation directions that leave the order screen. One method passes through to the
 * global store-details action. The other builds the dashboard-order-to-delivery-address-search
 * action, which carries a required store Parcelable and an isChangeOrderLocation flag. Arguments
 * are kept in a map keyed by argument name, and getArguments copies that map into a Bundle,
 * writing a default for any key that was never put. equals, hashCode and toString read the same
 * keys through the getters, so two instances with the same store and flag compare equal.
 */
package com.seltatix.apps.stock.views.home.order;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.quavalor.texasroadhouse.R;

import java.io.Serializable;
import java.util.HashMap;

import app.di.GlobalNavDirections;

public abstract class OrderNavDirections {
    public static GlobalNavDirections.StoreDetailsAction actionOnly() {
        return GlobalNavDirections.navActionGlobalStoreDetails();
    }

    /**
     * Goes through the private constructor, which throws IllegalArgumentException when store is
     * null.
     */
    public static ActionDashboardOrderToDeliveryAddressSearch actionDashboardOrderToDeliveryAddressSearch(Parcelable store) {
        return new ActionDashboardOrderToDeliveryAddressSearch(store);
    }

    public static class ActionDashboardOrderToDeliveryAddressSearch implements NavDirections {
        /**
         * Raw map from argument name to value. In this class only the constructor writes to it,
         * and it puts the store key.
         */
        private final HashMap argumentValues = new HashMap();

        private ActionDashboardOrderToDeliveryAddressSearch(Parcelable store) {
            if (store == null) {
                throw new IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.");
            } else {
                this.argumentValues.put("store", store);
            }
        }

        @Override
        public int getActionId() {
            return R.id.action_dashboard_order_to_delivery_address_search;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.argumentValues.containsKey("store")) {
                Parcelable store = (Parcelable) this.argumentValues.get("store");
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || store == null) {
                    __outBundle.putParcelable("store", (Parcelable) Parcelable.class.cast(store));
                } else {
                    if (!Serializable.class.isAssignableFrom(Parcelable.class)) {
                        throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __outBundle.putSerializable("store", (Serializable) Serializable.class.cast(store));
                }
            }

            // When the flag was never put, false is written, so the Bundle always has an
            // isChangeOrderLocation entry.
            if (this.argumentValues.containsKey("isChangeOrderLocation")) {
                __outBundle.putBoolean("isChangeOrderLocation", (Boolean) this.argumentValues.get("isChangeOrderLocation"));
            } else {
                __outBundle.putBoolean("isChangeOrderLocation", false);
            }

            return __outBundle;
        }

        public Parcelable getStore() {
            return (Parcelable) this.argumentValues.get("store");
        }

        public boolean isChangeOrderLocation() {
            // Boolean.TRUE.equals returns false for a missing or null entry instead of throwing
            // while unboxing.
            return Boolean.TRUE.equals(this.argumentValues.get("isChangeOrderLocation"));
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                OrderNavDirections.ActionDashboardOrderToDeliveryAddressSearch that = (OrderNavDirections.ActionDashboardOrderToDeliveryAddressSearch) object;
                // Key presence is compared first, then the values with null-safe equals, and the
                // action id last.
                if (this.argumentValues.containsKey("store") != that.argumentValues.containsKey("store")) {
                    return false;
                } else {
                    if (this.getStore() != null) {
                        if (!this.getStore().equals(that.getStore())) {
                            return false;
                        }
                    } else if (that.getStore() != null) {
                        return false;
                    }

                    if (this.argumentValues.containsKey("isChangeOrderLocation") != that.argumentValues.containsKey("isChangeOrderLocation")) {
                        return false;
                    } else if (this.isChangeOrderLocation() != that.isChangeOrderLocation()) {
                        return false;
                    } else {
                        return this.getActionId() == that.getActionId();
                    }
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier hash over store, flag and action id. With a store hash of h
            // and the flag false, the result is 31 * (31 * (31 + h) + 0) + actionId.
            int result = 1;
            result = 31 * result + (this.getStore() != null ? this.getStore().hashCode() : 0);
            result = 31 * result + (this.isChangeOrderLocation() ? 1 : 0);
            return 31 * result + this.getActionId();
        }

        @Override
        public String toString() {
            // Prints the action id and both arguments through the getters, so an absent flag shows
            // as false.
            return "ActionDashboardOrderToDeliveryAddressSearch(actionId=" + this.getActionId() + "){store=" + this.getStore() + ", isChangeOrderLocation=" + this.isChangeOrderLocation() + "}";
        }
    }
}
