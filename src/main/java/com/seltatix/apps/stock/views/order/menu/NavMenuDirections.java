/*
 * Builds the navigation actions that leave the menu screen as NavDirections objects. Each static
 * factory calls a private constructor that rejects null for its object arguments with
 * IllegalArgumentException and stores every argument in a raw HashMap under its argument name.
 * getArguments copies that map into a Bundle with typed put calls. equals, hashCode and toString
 * read the same values back through the getters, so two actions with equal arguments compare
 * equal. The product-detail action also takes optional arguments through chainable setters and
 * writes defaults into the bundle for the ones left unset.
 */
package com.seltatix.apps.stock.views.order.menu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.texasroadhouse.R;
import com.seltatix.app.common.android.AddListItemName;
import com.seltatix.app.common.android.AddMethod;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions out of the menu screen. Each one gives its action id through getActionId() and its
 * arguments through getArguments().
 */
public abstract class NavMenuDirections {

    @NonNull
    public static ActionNavMenuToNavFavoriteViewAll actionNavMenuToNavFavoriteViewAll(
            @NonNull String favoriteType) {
        return new ActionNavMenuToNavFavoriteViewAll(favoriteType);
    }

    @NonNull
    public static ActionNavMenuToRecentOrderDetails actionNavMenuToRecentOrderDetails(
            @NonNull Parcelable recentOrder) {
        return new ActionNavMenuToRecentOrderDetails(recentOrder);
    }

    @NonNull
    public static ActionNavMenuToNavProductList actionNavMenuToNavProductList(
            long productCategoryId, @NonNull String productCategoryName) {
        return new ActionNavMenuToNavProductList(productCategoryId, productCategoryName);
    }

    /**
     * Only product and sendToBasketOnAdd are needed here; listItemName and addMethod stay unset
     * until their setters are chained on the result.
     */
    @NonNull
    public static ActionNavMenuToNavPdpStart actionNavMenuToNavPdpStart(
            @NonNull Parcelable product, boolean sendToBasketOnAdd) {
        return new ActionNavMenuToNavPdpStart(product, sendToBasketOnAdd);
    }

    /**
     * Carries one required String. A fresh Bundle is built on each getArguments call, so a caller
     * can change the returned Bundle without affecting this object.
     */
    public static class ActionNavMenuToNavFavoriteViewAll implements NavDirections {
        /**
         * Raw map keyed by the Bundle key names. Only the constructor writes to it, so
         * favoriteType is always present and never null.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionNavMenuToNavFavoriteViewAll(@NonNull String favoriteType) {
            // @NonNull is only an annotation, so this check is what actually keeps a null out of
            // the map and, later, out of the Bundle.
            if (favoriteType == null) {
                throw new IllegalArgumentException("Argument \"favoriteType\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("favoriteType", favoriteType);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // The key is always present here, so the bundle always carries favoriteType as a
            // String.
            if (arguments.containsKey("favoriteType")) {
                __result.putString("favoriteType", (String) arguments.get("favoriteType"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_menu_to_nav_favorite_view_all;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getFavoriteType() {
            // Read from the map on each call; the class has no setter, so the value is fixed after
            // construction.
            return (String) arguments.get("favoriteType");
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Uses a getClass comparison rather than instanceof, so a subclass instance never
            // equals a base instance.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionNavMenuToNavFavoriteViewAll that = (ActionNavMenuToNavFavoriteViewAll) object;
            // Two actions are equal when both hold the same keys, the same values and the same
            // action id. The action id is a constant, so for this class it never decides the
            // result.
            if (arguments.containsKey("favoriteType") != that.arguments.containsKey("favoriteType")) {
                return false;
            }
            if (getFavoriteType() != null ? !getFavoriteType().equals(that.getFavoriteType()) : that.getFavoriteType() != null) {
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
            // Standard 31-multiplier hash. With favoriteType "a" (hash 97) the running value is 31
            // + 97 = 128, then 31 * 128 + actionId = 3968 + actionId.
            result = 31 * result + (getFavoriteType() != null ? getFavoriteType().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavMenuToNavFavoriteViewAll(actionId=" + getActionId() + "){"
                    + "favoriteType=" + getFavoriteType()
                    + "}";
        }
    }

    /**
     * Carries one required Parcelable, which getArguments hands on by reference inside the Bundle.
     */
    public static class ActionNavMenuToRecentOrderDetails implements NavDirections {
        /**
         * Holds the single recentOrder entry written by the constructor.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionNavMenuToRecentOrderDetails(@NonNull Parcelable recentOrder) {
            if (recentOrder == null) {
                throw new IllegalArgumentException("Argument \"recentOrder\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("recentOrder", recentOrder);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("recentOrder")) {
                Parcelable recentOrder = (Parcelable) arguments.get("recentOrder");
                // The test compares Parcelable with itself, so it is always true and recentOrder
                // always goes in with putParcelable. The Serializable and exception branches are
                // not reached.
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || recentOrder == null) {
                    __result.putParcelable("recentOrder", (Parcelable) Parcelable.class.cast(recentOrder));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __result.putSerializable("recentOrder", (Serializable) Serializable.class.cast(recentOrder));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Resource id of the navigation action, shared by every instance of this class.
            return R.id.action_nav_menu_to_recent_order_details;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Parcelable getRecentOrder() {
            // Returns the object passed to the factory, not a copy, because the map stores only
            // the reference.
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
            ActionNavMenuToRecentOrderDetails that = (ActionNavMenuToRecentOrderDetails) object;
            if (arguments.containsKey("recentOrder") != that.arguments.containsKey("recentOrder")) {
                return false;
            }
            // Compares orders with the Parcelable's own equals, which falls back to identity if
            // its class does not override it.
            if (getRecentOrder() != null ? !getRecentOrder().equals(that.getRecentOrder()) : that.getRecentOrder() != null) {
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
            result = 31 * result + (getRecentOrder() != null ? getRecentOrder().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavMenuToRecentOrderDetails(actionId=" + getActionId() + "){"
                    + "recentOrder=" + getRecentOrder()
                    + "}";
        }
    }

    /**
     * Carries a primitive category id and a required name. Both go into the bundle on every
     * getArguments call.
     */
    public static class ActionNavMenuToNavProductList implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionNavMenuToNavProductList(long productCategoryId,
                                              @NonNull String productCategoryName) {
            if (productCategoryName == null) {
                throw new IllegalArgumentException("Argument \"productCategoryName\" is marked as non-null but was passed a null value.");
            }
            // The long is autoboxed to a Long, which getArguments and getProductCategoryId unbox
            // again.
            this.arguments.put("productCategoryId", productCategoryId);
            this.arguments.put("productCategoryName", productCategoryName);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("productCategoryId")) {
                // Unboxes the stored Long so that the value reaches the Bundle as a primitive
                // long.
                long productCategoryId = (Long) arguments.get("productCategoryId");
                __result.putLong("productCategoryId", productCategoryId);
            }
            // Both keys are always present, so the bundle always has productCategoryId and
            // productCategoryName.
            if (arguments.containsKey("productCategoryName")) {
                __result.putString("productCategoryName", (String) arguments.get("productCategoryName"));
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_menu_to_nav_product_list;
        }

        @SuppressWarnings("unchecked")
        public long getProductCategoryId() {
            // Casting an Object to long unboxes it through Long; the constructor always stores a
            // Long under this key.
            return (long) arguments.get("productCategoryId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getProductCategoryName() {
            return (String) arguments.get("productCategoryName");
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
            ActionNavMenuToNavProductList that = (ActionNavMenuToNavProductList) object;
            if (arguments.containsKey("productCategoryId") != that.arguments.containsKey("productCategoryId")) {
                return false;
            }
            // A primitive comparison, so ids are matched by value rather than by Long identity.
            if (getProductCategoryId() != that.getProductCategoryId()) {
                return false;
            }
            if (arguments.containsKey("productCategoryName") != that.arguments.containsKey("productCategoryName")) {
                return false;
            }
            // Names compare with String.equals, so any difference in case or whitespace makes two
            // actions unequal.
            if (getProductCategoryName() != null ? !getProductCategoryName().equals(that.getProductCategoryName()) : that.getProductCategoryName() != null) {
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
            // Folds the long's high 32 bits into the low ones. Id 5 gives 5, so the running value
            // is 31 + 5 = 36. Id 4294967297 (2^32 + 1) gives (2^32 + 1) ^ 1 = 2^32, which casts to
            // 0, so the running value is 31 * 1 + 0 = 31.
            result = 31 * result + (int) (getProductCategoryId() ^ (getProductCategoryId() >>> 32));
            result = 31 * result + (getProductCategoryName() != null ? getProductCategoryName().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionNavMenuToNavProductList(actionId=" + getActionId() + "){"
                    + "productCategoryId=" + getProductCategoryId()
                    + ", productCategoryName=" + getProductCategoryName()
                    + "}";
        }
    }

    /**
     * The only action here with optional arguments and with defaults written into the bundle.
     */
    public static class ActionNavMenuToNavPdpStart implements NavDirections {
        /**
         * Always holds product and sendToBasketOnAdd. listItemName and addMethod appear only after
         * their setters run.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionNavMenuToNavPdpStart(@NonNull Parcelable product, boolean sendToBasketOnAdd) {
            if (product == null) {
                throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("product", product);
            this.arguments.put("sendToBasketOnAdd", sendToBasketOnAdd);
        }

        /**
         * Returns this so that optional arguments chain after the factory call, as in
         * actionNavMenuToNavPdpStart(product, false).setListItemName(name).setAddMethod(method). A
         * second call replaces the earlier value.
         */
        @NonNull
        @SuppressWarnings("unchecked")
        public ActionNavMenuToNavPdpStart setListItemName(
                @NonNull AddListItemName listItemName) {
            if (listItemName == null) {
                throw new IllegalArgumentException("Argument \"listItemName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("listItemName", listItemName);
            return this;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public ActionNavMenuToNavPdpStart setAddMethod(@NonNull AddMethod addMethod) {
            if (addMethod == null) {
                throw new IllegalArgumentException("Argument \"addMethod\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("addMethod", addMethod);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("product")) {
                Parcelable product = (Parcelable) arguments.get("product");
                // As in the other actions, this test is always true, so product is stored with
                // putParcelable.
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || product == null) {
                    __result.putParcelable("product", (Parcelable) Parcelable.class.cast(product));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __result.putSerializable("product", (Serializable) Serializable.class.cast(product));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("sendToBasketOnAdd")) {
                // sendToBasketOnAdd is always present, so putBoolean always runs and the unboxing
                // never meets a null.
                boolean sendToBasketOnAdd = (Boolean) arguments.get("sendToBasketOnAdd");
                __result.putBoolean("sendToBasketOnAdd", sendToBasketOnAdd);
            }
            if (arguments.containsKey("listItemName")) {
                AddListItemName listItemName = (AddListItemName) arguments.get("listItemName");
                // Here the check is on AddListItemName itself. The Parcelable branch is taken if
                // the type implements Parcelable, otherwise the Serializable branch. A type with
                // neither would throw only when getArguments runs, not when the setter is called.
                if (Parcelable.class.isAssignableFrom(AddListItemName.class) || listItemName == null) {
                    __result.putParcelable("listItemName", (Parcelable) Parcelable.class.cast(listItemName));
                } else if (Serializable.class.isAssignableFrom(AddListItemName.class)) {
                    __result.putSerializable("listItemName", (Serializable) Serializable.class.cast(listItemName));
                } else {
                    throw new UnsupportedOperationException(AddListItemName.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // An unset listItemName becomes AddListItemName.UNDEFINED in the bundle, which
                // putSerializable accepts only because the type is Serializable. getListItemName
                // on this object still returns null, while the receiver sees UNDEFINED.
                __result.putSerializable("listItemName", AddListItemName.UNDEFINED);
            }
            if (arguments.containsKey("addMethod")) {
                AddMethod addMethod = (AddMethod) arguments.get("addMethod");
                if (Parcelable.class.isAssignableFrom(AddMethod.class) || addMethod == null) {
                    __result.putParcelable("addMethod", (Parcelable) Parcelable.class.cast(addMethod));
                } else if (Serializable.class.isAssignableFrom(AddMethod.class)) {
                    __result.putSerializable("addMethod", (Serializable) Serializable.class.cast(addMethod));
                } else {
                    throw new UnsupportedOperationException(AddMethod.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // The same default rule applies to addMethod: AddMethod.UNDEFINED goes into the
                // bundle when setAddMethod was never called.
                __result.putSerializable("addMethod", AddMethod.UNDEFINED);
            }
            if (arguments.containsKey("basketProduct")) {
                Parcelable basketProduct = (Parcelable) arguments.get("basketProduct");
                // basketProduct's declared type is Parcelable, so this test is always true and a
                // present value would go in with putParcelable.
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || basketProduct == null) {
                    __result.putParcelable("basketProduct", (Parcelable) Parcelable.class.cast(basketProduct));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __result.putSerializable("basketProduct", (Serializable) Serializable.class.cast(basketProduct));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                // With no entry, the key is still written with a null value, so the receiving side
                // finds basketProduct present and null.
                __result.putSerializable("basketProduct", null);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_menu_to_nav_pdp_start;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Parcelable getProduct() {
            return (Parcelable) arguments.get("product");
        }

        @SuppressWarnings("unchecked")
        public boolean getSendToBasketOnAdd() {
            // Casting the Object to boolean unboxes the Boolean that the constructor stored.
            return (boolean) arguments.get("sendToBasketOnAdd");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public AddListItemName getListItemName() {
            // Returns null until setListItemName is called, despite @NonNull, because only the
            // bundle receives the UNDEFINED default.
            return (AddListItemName) arguments.get("listItemName");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public AddMethod getAddMethod() {
            return (AddMethod) arguments.get("addMethod");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public Parcelable getBasketProduct() {
            // Null whenever the map has no basketProduct entry, since HashMap.get returns null for
            // a missing key.
            return (Parcelable) arguments.get("basketProduct");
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
            ActionNavMenuToNavPdpStart that = (ActionNavMenuToNavPdpStart) object;
            if (arguments.containsKey("product") != that.arguments.containsKey("product")) {
                return false;
            }
            // Products compare through their own equals, so two actions built from distinct but
            // equal product objects are equal.
            if (getProduct() != null ? !getProduct().equals(that.getProduct()) : that.getProduct() != null) {
                return false;
            }
            if (arguments.containsKey("sendToBasketOnAdd") != that.arguments.containsKey("sendToBasketOnAdd")) {
                return false;
            }
            if (getSendToBasketOnAdd() != that.getSendToBasketOnAdd()) {
                return false;
            }
            // Key presence is compared as well as the value. An action with listItemName set
            // explicitly to UNDEFINED therefore differs from one left unset, although both produce
            // the same bundle value.
            if (arguments.containsKey("listItemName") != that.arguments.containsKey("listItemName")) {
                return false;
            }
            if (getListItemName() != null ? !getListItemName().equals(that.getListItemName()) : that.getListItemName() != null) {
                return false;
            }
            if (arguments.containsKey("addMethod") != that.arguments.containsKey("addMethod")) {
                return false;
            }
            if (getAddMethod() != null ? !getAddMethod().equals(that.getAddMethod()) : that.getAddMethod() != null) {
                return false;
            }
            if (arguments.containsKey("basketProduct") != that.arguments.containsKey("basketProduct")) {
                return false;
            }
            if (getBasketProduct() != null ? !getBasketProduct().equals(that.getBasketProduct()) : that.getBasketProduct() != null) {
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
            result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
            // true adds 1 and false adds 0 at this step. With a product whose hash is 7, the
            // running value goes 31 + 7 = 38, then 31 * 38 + 1 = 1179 for true.
            result = 31 * result + (getSendToBasketOnAdd() ? 1 : 0);
            result = 31 * result + (getListItemName() != null ? getListItemName().hashCode() : 0);
            result = 31 * result + (getAddMethod() != null ? getAddMethod().hashCode() : 0);
            // getBasketProduct is null when there is no entry, so this step then adds 0.
            result = 31 * result + (getBasketProduct() != null ? getBasketProduct().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the getters, so unset optional arguments show as null rather than as the
            // UNDEFINED defaults the bundle carries.
            return "ActionNavMenuToNavPdpStart(actionId=" + getActionId() + "){"
                    + "product=" + getProduct()
                    + ", sendToBasketOnAdd=" + getSendToBasketOnAdd()
                    + ", listItemName=" + getListItemName()
                    + ", addMethod=" + getAddMethod()
                    + ", basketProduct=" + getBasketProduct()
                    + "}";
        }
    }
}
