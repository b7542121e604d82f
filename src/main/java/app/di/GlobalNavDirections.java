/*
 * Static factories for navigation actions. Most return an ActionOnlyNavDirections that carries
 * only an action id, while three return action classes that keep their arguments in a private
 * HashMap and turn them into a Bundle in getArguments; androidx navigation reads the action id and
 * that Bundle from any NavDirections. Keys missing from the map fall back to defaults, both in the
 * getters and in the Bundle. The equals methods compare whether each key is present as well as its
 * value, whereas hashCode and toString use only the getter values.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcelable;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.store.StoreWrapper;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class GlobalNavDirections {

    /**
     * Each action-only direction has no arguments, so its getArguments returns an empty Bundle.
     */
    public static NavDirections navActionGlobalCancelOrder() {
        return new ActionOnlyNavDirections(R.id.nav_action_global_cancel_order);
    }

    public static NavDirections navActionGlobalChangeBasketStore() {
        return new ActionOnlyNavDirections(R.id.nav_action_global_change_basket_store);
    }

    public static NavDirections navActionGlobalChangeBasketTime() {
        return new ActionOnlyNavDirections(R.id.nav_action_global_change_basket_time);
    }

    public static NavDirections navActionGlobalCompleteOrder() {
        return new ActionOnlyNavDirections(R.id.nav_action_global_complete_order);
    }

    /**
     * The flag is required here: the constructor always stores it, so the getter and getArguments
     * always find it.
     */
    public static ElvetroVehicleAction navActionGlobalElvetroVehicle(boolean isProceedToCheckout) {
        return new ElvetroVehicleAction(isProceedToCheckout);
    }

    public static NavDirections navActionGlobalJoinWaitListOrder() {
        return new ActionOnlyNavDirections(R.id.nav_action_global_join_wait_list_order);
    }

    public static NavDirections navActionGlobalManageAddress() {
        return new ActionOnlyNavDirections(R.id.nav_action_global_manage_address);
    }

    public static NavDirections navActionGlobalManagePaymentMethods() {
        return new ActionOnlyNavDirections(R.id.nav_action_global_manage_payment_methods);
    }

    public static NavDirections navActionGlobalOpenBasket() {
        return new ActionOnlyNavDirections(R.id.nav_action_global_open_basket);
    }

    /**
     * The returned action has an empty argument map, so its getters report a null product and a
     * quantity of 1.
     */
    public static OpenMenuAction navActionGlobalOpenMenu() {
        return new OpenMenuAction();
    }

    public static NavDirections navActionGlobalOpenWallet() {
        return new ActionOnlyNavDirections(R.id.nav_action_global_open_wallet);
    }

    public static NavDirections navActionGlobalSettings() {
        return new ActionOnlyNavDirections(R.id.nav_action_global_settings);
    }

    public static NavDirections navActionGlobalStartOrder() {
        return new ActionOnlyNavDirections(R.id.nav_action_global_start_order);
    }

    /**
     * The returned action has no arguments; setStoreWrapper and setIsChangeOrderLocation fill them
     * in and can be chained, for example
     * navActionGlobalStoreDetails().setIsChangeOrderLocation(true).
     */
    public static StoreDetailsAction navActionGlobalStoreDetails() {
        return new StoreDetailsAction();
    }

    public static NavDirections navActionGlobalUserProfile() {
        return new ActionOnlyNavDirections(R.id.nav_action_global_user_profile);
    }

    /**
     * Arguments are stored by name so that an unset argument can be told apart from one set to its
     * default value; getArguments writes an empty string, null or false for each unset key.
     */
    public static class StoreDetailsAction implements NavDirections {
        /**
         * Maps argument name to boxed value. The only writers are the two setters, and equals
         * depends on which keys are present.
         */
        private final HashMap values;

        private StoreDetailsAction() {
            this.values = new HashMap();
        }

        @Override 
        public int getActionId() {
            return R.id.nav_action_global_store_details;
        }

        /**
         * Returns false when the flag was never set, matching the default written by
         * getArguments.
         */
        public boolean isChangeOrderLocation() {
            return Boolean.TRUE.equals(this.values.get("isChangeOrderLocation"));
        }

        /**
         * Boolean.TRUE.equals treats a missing or null entry as false instead of failing on
         * unboxing.
         */
        public boolean isSelecting() {
            return Boolean.TRUE.equals(this.values.get("isSelecting"));
        }

        /**
         * Returns null when unset, whereas getArguments writes an empty string for the same case.
         */
        public String getStoreId() {
            return (String) this.values.get("storeId");
        }

        /**
         * As with getStoreId, this is null when unset but becomes an empty string in the Bundle.
         */
        public String getStoreNumber() {
            return (String) this.values.get("storeNumber");
        }

        /**
         * Each argument is compared in two steps: first whether both maps contain the key, then
         * the value. An unset argument therefore never equals one that was set, even to its
         * default; an action with isChangeOrderLocation set to false differs from a fresh one,
         * although both report false.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            StoreDetailsAction that = (StoreDetailsAction) object;
            if (this.values.containsKey("storeId") != that.values.containsKey("storeId")) {
                return false;
            }
            // This is a null-safe comparison: two nulls match, while a null and a non-null do not.
            if (getStoreId() != null ? !getStoreId().equals(that.getStoreId()) : that.getStoreId() != null) {
                return false;
            }
            if (this.values.containsKey("storeNumber") != that.values.containsKey("storeNumber")) {
                return false;
            }
            if (getStoreNumber() != null ? !getStoreNumber().equals(that.getStoreNumber()) : that.getStoreNumber() != null) {
                return false;
            }
            if (this.values.containsKey("storeWrapper") != that.values.containsKey("storeWrapper")) {
                return false;
            }
            if (getStoreWrapper() != null ? !getStoreWrapper().equals(that.getStoreWrapper()) : that.getStoreWrapper() != null) {
                return false;
            }
            if (this.values.containsKey("isSelecting") != that.values.containsKey("isSelecting")) {
                return false;
            }
            // Folds the remaining presence and value checks for both flags, plus the action id,
            // into one condition.
            if (isSelecting() != that.isSelecting() || this.values.containsKey("isChangeOrderLocation") != that.values.containsKey("isChangeOrderLocation") || isChangeOrderLocation() != that.isChangeOrderLocation() || getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Returns null when unset or when set to null; the cast relies on only setStoreWrapper
         * writing this key.
         */
        public StoreWrapper getStoreWrapper() {
            return (StoreWrapper) this.values.get("storeWrapper");
        }

        /**
         * Stores the flag boxed and returns this so setters can be chained; a second call
         * overwrites the earlier value.
         */
        public StoreDetailsAction setIsChangeOrderLocation(boolean isChangeOrderLocation) {
            this.values.put("isChangeOrderLocation", Boolean.valueOf(isChangeOrderLocation));
            return this;
        }

        /**
         * Writes every argument name, set or not, so the destination always finds each key. Unset
         * strings become an empty string, the wrapper becomes null and the flags become false.
         */
        @Override 
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.values.containsKey("storeId")) {
                String storeId = (String) this.values.get("storeId");
                __result.putString("storeId", storeId);
            } else {
                __result.putString("storeId", "");
            }
            if (this.values.containsKey("storeNumber")) {
                String storeNumber = (String) this.values.get("storeNumber");
                __result.putString("storeNumber", storeNumber);
            } else {
                __result.putString("storeNumber", "");
            }
            if (this.values.containsKey("storeWrapper")) {
                StoreWrapper storeWrapper = (StoreWrapper) this.values.get("storeWrapper");
                // The StoreWrapper class, not the instance, decides the Bundle method. A
                // Parcelable class or a null value goes through putParcelable, a Serializable
                // class through putSerializable, and any other class throws
                // UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(StoreWrapper.class) || storeWrapper == null) {
                    __result.putParcelable("storeWrapper", (Parcelable) Parcelable.class.cast(storeWrapper));
                } else if (!Serializable.class.isAssignableFrom(StoreWrapper.class)) {
                    throw new UnsupportedOperationException(StoreWrapper.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                } else {
                    __result.putSerializable("storeWrapper", (Serializable) Serializable.class.cast(storeWrapper));
                }
            } else {
                // An unset wrapper is still written, as a null entry under the same key.
                __result.putSerializable("storeWrapper", null);
            }
            if (this.values.containsKey("isSelecting")) {
                boolean isSelecting = ((Boolean) this.values.get("isSelecting")).booleanValue();
                __result.putBoolean("isSelecting", isSelecting);
            } else {
                __result.putBoolean("isSelecting", false);
            }
            if (this.values.containsKey("isChangeOrderLocation")) {
                // setIsChangeOrderLocation stores a boxed primitive, so this unboxing cannot meet
                // a null.
                boolean isChangeOrderLocation = ((Boolean) this.values.get("isChangeOrderLocation")).booleanValue();
                __result.putBoolean("isChangeOrderLocation", isChangeOrderLocation);
                // Returns early once the flag is written; the code below covers the unset case by
                // writing false.
                return __result;
            }
            __result.putBoolean("isChangeOrderLocation", false);
            return __result;
        }

        /**
         * Accepts null and stores it as a present key, so getArguments writes null for it and
         * equals counts it as set.
         */
        public StoreDetailsAction setStoreWrapper(StoreWrapper storeWrapper) {
            this.values.put("storeWrapper", storeWrapper);
            return this;
        }

        /**
         * Folds the arguments into a running int with multiplier 31, starting from the storeId
         * hash plus 31; null and false count as 0 and true as 1. Key presence is ignored, so unset
         * and false hash alike, and equal actions still hash equally. With nothing set the result
         * is 31 multiplied by 31 five times, 887503681, plus the action id; int overflow simply
         * wraps.
         */
        @Override
        public int hashCode() {
            return (((((((((((getStoreId() != null ? getStoreId().hashCode() : 0) + 31) * 31) + (getStoreNumber() != null ? getStoreNumber().hashCode() : 0)) * 31) + (getStoreWrapper() != null ? getStoreWrapper().hashCode() : 0)) * 31) + (isSelecting() ? 1 : 0)) * 31) + (isChangeOrderLocation() ? 1 : 0)) * 31) + getActionId();
        }

        /**
         * Prints the getter values, so an unset argument shows as null or false rather than as
         * absent.
         */
        @Override 
        public String toString() {
            return "NavActionGlobalStoreDetails(actionId=" + getActionId() + "){storeId=" + getStoreId() + ", storeNumber=" + getStoreNumber() + ", storeWrapper=" + getStoreWrapper() + ", isSelecting=" + isSelecting() + ", isChangeOrderLocation=" + isChangeOrderLocation() + "}";
        }
    }

    /**
     * Holds a single flag fixed at construction. Only the constructor writes the map, so the value
     * chosen in navActionGlobalElvetroVehicle lasts for the life of the object.
     */
    public static class ElvetroVehicleAction implements NavDirections {
        private final HashMap values;

        private ElvetroVehicleAction(boolean isProceedToCheckout) {
            this.values = new HashMap();
            this.values.put("isProceedToCheckout", Boolean.valueOf(isProceedToCheckout));
        }

        @Override 
        public int getActionId() {
            return R.id.nav_action_global_elvetro_vehicle;
        }

        /**
         * Unboxes directly, relying on the constructor having stored a non-null Boolean under this
         * key.
         */
        public boolean isProceedToCheckout() {
            return ((Boolean) this.values.get("isProceedToCheckout")).booleanValue();
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ElvetroVehicleAction that = (ElvetroVehicleAction) object;
            // The presence check always matches, since every instance stores the key; the flag
            // value and the action id decide.
            if (this.values.containsKey("isProceedToCheckout") != that.values.containsKey("isProceedToCheckout") || isProceedToCheckout() != that.isProceedToCheckout() || getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override 
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The key is always present, so the Bundle always carries the flag.
            if (this.values.containsKey("isProceedToCheckout")) {
                boolean isProceedToCheckout = ((Boolean) this.values.get("isProceedToCheckout")).booleanValue();
                __result.putBoolean("isProceedToCheckout", isProceedToCheckout);
            }
            return __result;
        }

        @Override
        public int hashCode() {
            // Example: true gives (1 + 31) * 31 = 992 plus the action id, and false gives 961 plus
            // the action id.
            return (((isProceedToCheckout() ? 1 : 0) + 31) * 31) + getActionId();
        }

        @Override 
        public String toString() {
            return "NavActionGlobalElvetroVehicle(actionId=" + getActionId() + "){isProceedToCheckout=" + isProceedToCheckout() + "}";
        }
    }

    /**
     * Carries an optional product string and a quantity that defaults to 1, both read from a map
     * that the factory leaves empty.
     */
    public static class OpenMenuAction implements NavDirections {
        private final HashMap values;

        private OpenMenuAction() {
            this.values = new HashMap();
        }

        @Override 
        public int getActionId() {
            return R.id.nav_action_global_open_menu;
        }

        /**
         * Returns null when unset, matching the null that getArguments writes.
         */
        public String getAddedProduct() {
            return (String) this.values.get("added_product");
        }

        public int getAddedProductQuantity() {
            // Returns 1 when the quantity key is absent, the same default that getArguments
            // writes.
            return this.values.containsKey("added_product_quantity") ? ((Integer) this.values.get("added_product_quantity")).intValue() : 1;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            OpenMenuAction that = (OpenMenuAction) object;
            // As in the other actions, key presence is compared before values, so an unset
            // argument differs from one set explicitly.
            if (this.values.containsKey("added_product") != that.values.containsKey("added_product")) {
                return false;
            }
            if (getAddedProduct() != null ? !getAddedProduct().equals(that.getAddedProduct()) : that.getAddedProduct() != null) {
                return false;
            }
            if (this.values.containsKey("added_product_quantity") != that.values.containsKey("added_product_quantity") || getAddedProductQuantity() != that.getAddedProductQuantity() || getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override 
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (this.values.containsKey("added_product")) {
                String addedProduct = (String) this.values.get("added_product");
                __result.putString("added_product", addedProduct);
            } else {
                // Unlike the strings in StoreDetailsAction, an unset product is written as null
                // rather than as an empty string.
                __result.putString("added_product", null);
            }
            if (this.values.containsKey("added_product_quantity")) {
                int addedProductQuantity = ((Integer) this.values.get("added_product_quantity")).intValue();
                __result.putInt("added_product_quantity", addedProductQuantity);
                return __result;
            }
            __result.putInt("added_product_quantity", 1);
            return __result;
        }

        @Override
        public int hashCode() {
            // Example with nothing set: (0 + 31) * 31 = 961, plus quantity 1 gives 962, times 31
            // gives 29822, and then the action id is added.
            return ((31 * (((getAddedProduct() != null ? getAddedProduct().hashCode() : 0) + 31)) + getAddedProductQuantity()) * 31) + getActionId();
        }

        @Override 
        public String toString() {
            return "NavActionGlobalOpenMenu(actionId=" + getActionId() + "){addedProduct=" + getAddedProduct() + ", addedProductQuantity=" + getAddedProductQuantity() + "}";
        }
    }
}
