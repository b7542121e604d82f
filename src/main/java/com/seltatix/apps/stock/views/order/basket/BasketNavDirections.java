/*
 * Navigation directions that leave the basket screen. Two static methods forward to global
 * actions, and two nested NavDirections classes build the menu action and the product-detail
 * action. Each nested class keeps its arguments in a map keyed by argument name. getArguments
 * copies that map into a Bundle and writes a default for each optional key that is absent, while
 * the getters read the raw map, so a getter can return null where the Bundle holds a default.
 * equals and hashCode follow the same keys as the getters.
 */
package com.seltatix.apps.stock.views.order.basket;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.quavalor.texasroadhouse.R;
import com.seltatix.app.common.android.AddListItemName;
import com.seltatix.app.common.android.AddMethod;

import java.io.Serializable;
import java.util.HashMap;

import app.di.GlobalNavDirections;

public abstract class BasketNavDirections {
    /**
     * Returns the global change-basket-time action as a plain NavDirections.
     */
    public static NavDirections actionOnlyBasket() {
        return GlobalNavDirections.navActionGlobalChangeBasketTime();
    }

    /**
     * isReOrder is passed through unchanged to the global elvetro vehicle action.
     */
    public static GlobalNavDirections.ElvetroVehicleAction actionWithFlag(boolean isReOrder) {
        return GlobalNavDirections.navActionGlobalElvetroVehicle(isReOrder);
    }

    /**
     * Menu action with no arguments set, so its Bundle carries only the defaults.
     */
    public static ActionNavBasketToNavMenu actionToNavMenu() {
        return new ActionNavBasketToNavMenu();
    }

    /**
     * product must be non-null or the constructor throws IllegalArgumentException.
     * sendToBasketOnAdd is stored as a boxed Boolean.
     */
    public static ActionNavBasketToPdpStart actionToPdpStart(Parcelable product, boolean sendToBasketOnAdd) {
        return new ActionNavBasketToPdpStart(product, sendToBasketOnAdd);
    }

    /**
     * Directions to the product-detail start screen. Build them through actionToPdpStart, then
     * optionally chain the setters before navigating.
     */
    public static class ActionNavBasketToPdpStart implements NavDirections {
        /**
         * Holds product and sendToBasketOnAdd from construction, plus listItemName and
         * basketProduct once their setters have run.
         */
        private final HashMap argumentValues = new HashMap();

        private ActionNavBasketToPdpStart(Parcelable product, boolean sendToBasketOnAdd) {
            if (product == null) {
                throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
            } else {
                this.argumentValues.put("product", product);
                this.argumentValues.put("sendToBasketOnAdd", sendToBasketOnAdd);
            }
        }

        /**
         * Rejects null with IllegalArgumentException and returns this so calls can chain, e.g.
         * actionToPdpStart(p, true).setListItemName(name).
         */
        public BasketNavDirections.ActionNavBasketToPdpStart setListItemName(AddListItemName listItemName) {
            if (listItemName == null) {
                throw new IllegalArgumentException("Argument \"listItemName\" is marked as non-null but was passed a null value.");
            } else {
                this.argumentValues.put("listItemName", listItemName);
                return this;
            }
        }

        /**
         * Unlike setListItemName, this accepts and stores null, which makes the key present with a
         * null value.
         */
        public BasketNavDirections.ActionNavBasketToPdpStart setBasketProduct(Parcelable basketProduct) {
            this.argumentValues.put("basketProduct", basketProduct);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_basket_to_pdp_start;
        }

        /**
         * A new Bundle is built from the current map on every call, so setter calls made after an
         * earlier getArguments show up in the next one.
         */
        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // product is always in the map after construction.
            if (this.argumentValues.containsKey("product")) {
                Parcelable product = (Parcelable) this.argumentValues.get("product");
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || product == null) {
                    __outBundle.putParcelable("product", (Parcelable) Parcelable.class.cast(product));
                } else {
                    if (!Serializable.class.isAssignableFrom(Parcelable.class)) {
                        throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __outBundle.putSerializable("product", (Serializable) Serializable.class.cast(product));
                }
            }

            // Always present, since the constructor stores it. The cast unboxes the stored
            // Boolean.
            if (this.argumentValues.containsKey("sendToBasketOnAdd")) {
                __outBundle.putBoolean("sendToBasketOnAdd", (Boolean) this.argumentValues.get("sendToBasketOnAdd"));
            }

            if (this.argumentValues.containsKey("listItemName")) {
                AddListItemName listItemName = (AddListItemName) this.argumentValues.get("listItemName");
                // Written as a Parcelable if AddListItemName implements Parcelable, otherwise as a
                // Serializable. A type that is neither raises UnsupportedOperationException.
                if (Parcelable.class.isAssignableFrom(AddListItemName.class) || listItemName == null) {
                    __outBundle.putParcelable("listItemName", (Parcelable) Parcelable.class.cast(listItemName));
                } else {
                    if (!Serializable.class.isAssignableFrom(AddListItemName.class)) {
                        throw new UnsupportedOperationException(AddListItemName.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __outBundle.putSerializable("listItemName", (Serializable) Serializable.class.cast(listItemName));
                }
            } else {
                // An absent key defaults to AddListItemName.UNDEFINED, although getListItemName
                // still returns null in that case.
                __outBundle.putSerializable("listItemName", AddListItemName.UNDEFINED);
            }

            // addMethod goes through the same Parcelable-or-Serializable choice as listItemName.
            if (this.argumentValues.containsKey("addMethod")) {
                AddMethod addMethod = (AddMethod) this.argumentValues.get("addMethod");
                if (Parcelable.class.isAssignableFrom(AddMethod.class) || addMethod == null) {
                    __outBundle.putParcelable("addMethod", (Parcelable) Parcelable.class.cast(addMethod));
                } else {
                    if (!Serializable.class.isAssignableFrom(AddMethod.class)) {
                        throw new UnsupportedOperationException(AddMethod.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __outBundle.putSerializable("addMethod", (Serializable) Serializable.class.cast(addMethod));
                }
            } else {
                // When absent, AddMethod.UNDEFINED is written as the default.
                __outBundle.putSerializable("addMethod", AddMethod.UNDEFINED);
            }

            if (this.argumentValues.containsKey("basketProduct")) {
                Parcelable basketProduct = (Parcelable) this.argumentValues.get("basketProduct");
                // A null stored by setBasketProduct also ends up here and is written as a null
                // Parcelable.
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || basketProduct == null) {
                    __outBundle.putParcelable("basketProduct", (Parcelable) Parcelable.class.cast(basketProduct));
                } else {
                    if (!Serializable.class.isAssignableFrom(Parcelable.class)) {
                        throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }

                    __outBundle.putSerializable("basketProduct", (Serializable) Serializable.class.cast(basketProduct));
                }
            } else {
                // With no basketProduct the key is still written, holding null, so the Bundle has
                // the key in both cases.
                __outBundle.putSerializable("basketProduct", null);
            }

            return __outBundle;
        }

        public Parcelable getProduct() {
            return (Parcelable) this.argumentValues.get("product");
        }

        public boolean isSendToBasketOnAdd() {
            // Unboxing cannot meet null here, because the constructor always stores a primitive
            // boolean.
            return (Boolean) this.argumentValues.get("sendToBasketOnAdd");
        }

        public AddListItemName getListItemName() {
            return (AddListItemName) this.argumentValues.get("listItemName");
        }

        public AddMethod getAddMethod() {
            return (AddMethod) this.argumentValues.get("addMethod");
        }

        /**
         * Returns null both when setBasketProduct was never called and when it was called with
         * null.
         */
        public Parcelable getBasketProduct() {
            return (Parcelable) this.argumentValues.get("basketProduct");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                BasketNavDirections.ActionNavBasketToPdpStart that = (BasketNavDirections.ActionNavBasketToPdpStart) object;
                // Each argument is compared by key presence first, then by null-safe value
                // equality. A null basketProduct put by the setter therefore differs from an
                // absent one.
                if (this.argumentValues.containsKey("product") != that.argumentValues.containsKey("product")) {
                    return false;
                } else {
                    if (this.getProduct() != null) {
                        if (!this.getProduct().equals(that.getProduct())) {
                            return false;
                        }
                    } else if (that.getProduct() != null) {
                        return false;
                    }

                    // sendToBasketOnAdd is present in every instance, so only its value can
                    // differ.
                    if (this.argumentValues.containsKey("sendToBasketOnAdd") != that.argumentValues.containsKey("sendToBasketOnAdd")) {
                        return false;
                    } else if (this.isSendToBasketOnAdd() != that.isSendToBasketOnAdd()) {
                        return false;
                    } else if (this.argumentValues.containsKey("listItemName") != that.argumentValues.containsKey("listItemName")) {
                        return false;
                    } else {
                        if (this.getListItemName() != null) {
                            if (!this.getListItemName().equals(that.getListItemName())) {
                                return false;
                            }
                        } else if (that.getListItemName() != null) {
                            return false;
                        }

                        if (this.argumentValues.containsKey("addMethod") != that.argumentValues.containsKey("addMethod")) {
                            return false;
                        } else {
                            if (this.getAddMethod() != null) {
                                if (!this.getAddMethod().equals(that.getAddMethod())) {
                                    return false;
                                }
                            } else if (that.getAddMethod() != null) {
                                return false;
                            }

                            if (this.argumentValues.containsKey("basketProduct") != that.argumentValues.containsKey("basketProduct")) {
                                return false;
                            } else {
                                if (this.getBasketProduct() != null) {
                                    if (!this.getBasketProduct().equals(that.getBasketProduct())) {
                                        return false;
                                    }
                                } else if (that.getBasketProduct() != null) {
                                    return false;
                                }

                                // The action id is compared only after every argument matches.
                                return this.getActionId() == that.getActionId();
                            }
                        }
                    }
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // 31-multiplier hash over the five argument values and the action id, in field order.
            // Absent and null values both contribute 0, so key presence does not change the hash
            // even though equals checks it.
            int result = 1;
            result = 31 * result + (this.getProduct() != null ? this.getProduct().hashCode() : 0);
            result = 31 * result + (this.isSendToBasketOnAdd() ? 1 : 0);
            result = 31 * result + (this.getListItemName() != null ? this.getListItemName().hashCode() : 0);
            result = 31 * result + (this.getAddMethod() != null ? this.getAddMethod().hashCode() : 0);
            result = 31 * result + (this.getBasketProduct() != null ? this.getBasketProduct().hashCode() : 0);
            return 31 * result + this.getActionId();
        }

        @Override
        public String toString() {
            // Prints the getter values, so an absent listItemName or addMethod shows as null
            // rather than UNDEFINED.
            return "ActionNavBasketToPdpStart(actionId=" + this.getActionId() + "){product=" + this.getProduct() + ", sendToBasketOnAdd=" + this.isSendToBasketOnAdd() + ", listItemName=" + this.getListItemName() + ", addMethod=" + this.getAddMethod() + ", basketProduct=" + this.getBasketProduct() + "}";
        }
    }

    /**
     * Directions from the basket to the menu screen, built only through actionToNavMenu because
     * the constructor is private.
     */
    public static class ActionNavBasketToNavMenu implements NavDirections {
        /**
         * Nothing in this class puts a value, so both arguments take their defaults: a null
         * added_product and a quantity of 1.
         */
        private final HashMap argumentValues = new HashMap();

        private ActionNavBasketToNavMenu() {
        }

        @Override
        public int getActionId() {
            // Resource id of the basket-to-menu action in the navigation graph.
            return R.id.action_nav_basket_to_nav_menu;
        }

        @Override
        public Bundle getArguments() {
            // The Bundle always contains both keys, e.g. added_product=null and
            // added_product_quantity=1 for an instance from actionToNavMenu.
            Bundle __outBundle = new Bundle();
            if (this.argumentValues.containsKey("added_product")) {
                __outBundle.putString("added_product", (String) this.argumentValues.get("added_product"));
            } else {
                // An absent added_product is still written, as a null String.
                __outBundle.putString("added_product", null);
            }

            if (this.argumentValues.containsKey("added_product_quantity")) {
                __outBundle.putInt("added_product_quantity", (Integer) this.argumentValues.get("added_product_quantity"));
            } else {
                __outBundle.putInt("added_product_quantity", 1);
            }

            return __outBundle;
        }

        public String getAddedProduct() {
            return (String) this.argumentValues.get("added_product");
        }

        public int getAddedProductQuantity() {
            // Returns 1 when the key is absent, matching the Bundle default.
            return this.argumentValues.containsKey("added_product_quantity") ? (Integer) this.argumentValues.get("added_product_quantity") : 1;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                BasketNavDirections.ActionNavBasketToNavMenu that = (BasketNavDirections.ActionNavBasketToNavMenu) object;
                if (this.argumentValues.containsKey("added_product") != that.argumentValues.containsKey("added_product")) {
                    return false;
                } else {
                    if (this.getAddedProduct() != null) {
                        if (!this.getAddedProduct().equals(that.getAddedProduct())) {
                            return false;
                        }
                    } else if (that.getAddedProduct() != null) {
                        return false;
                    }

                    // Quantity is checked for key presence and value the same way as
                    // added_product, and the action id is compared last.
                    if (this.argumentValues.containsKey("added_product_quantity") != that.argumentValues.containsKey("added_product_quantity")) {
                        return false;
                    } else if (this.getAddedProductQuantity() != that.getAddedProductQuantity()) {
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
            // With an empty map: 1, then 31 * 1 + 0 = 31, then 31 * 31 + 1 = 962, then 31 * 962 +
            // actionId = 29822 + actionId.
            int result = 1;
            result = 31 * result + (this.getAddedProduct() != null ? this.getAddedProduct().hashCode() : 0);
            result = 31 * result + this.getAddedProductQuantity();
            return 31 * result + this.getActionId();
        }

        @Override
        public String toString() {
            // The labels use camelCase names while the Bundle keys use underscores.
            return "ActionNavBasketToNavMenu(actionId=" + this.getActionId() + "){addedProduct=" + this.getAddedProduct() + ", addedProductQuantity=" + this.getAddedProductQuantity() + "}";
        }
    }
}
