/*
 * Builds the navigation actions that leave the start page, each an androidx NavDirections that
 * gives a navigation controller an action id and an argument Bundle. Of the five factories, two
 * return plain ActionOnlyNavDirections with no arguments, and three return nested classes that
 * keep their arguments in a private HashMap keyed by the same names the Bundle uses. Required
 * arguments are checked or stored at creation, while the menu action's optional product name and
 * quantity come from chained setters. Each getArguments builds a fresh Bundle and fills defaults
 * for unset optional keys, and equals, hashCode and toString read the same getters so they agree
 * with it.
 */
package com.seltatix.apps.stock.views.order.productV2.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import com.quavalor.texasroadhouse.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Abstract and holding only static members, so it serves as a set of factories without being
 * instantiated.
 */
public abstract class PdpStartDirections {

    /**
     * Hands back an action whose constructor throws IllegalArgumentException on a null category or
     * selectedModifier; nestingLevel cannot be set on it, so the Bundle always reports 1.
     */
    public static StartToNestedOptionsAction toNestedOptionsScreen(Parcelable category, Parcelable selectedModifier, int basePage, boolean navigateToPreviousScreen) {
        return new StartToNestedOptionsAction(category, selectedModifier, basePage, navigateToPreviousScreen);
    }

    /**
     * The returned action reports an empty argument Bundle.
     */
    public static NavDirections toNavBasket() {
        return new ActionOnlyNavDirections(R.id.action_nav_pdp_start_to_nav_basket);
    }

    /**
     * The action starts with no stored arguments; unless setAddedProduct and
     * setAddedProductQuantity are chained on it, its Bundle carries null and 1.
     */
    public static StartToMenuAction toNavMenu() {
        return new StartToMenuAction();
    }

    /**
     * Like toNavBasket, this carries no arguments.
     */
    public static NavDirections toPdpFinal() {
        return new ActionOnlyNavDirections(R.id.action_nav_pdp_start_to_pdp_final);
    }

    /**
     * Stores page as given, with no range check, so 0 or negative values pass through to the
     * Bundle.
     */
    public static StartToPdpSubAction toPdpSub(int page) {
        return new StartToPdpSubAction(page);
    }

    /**
     * Carries the same arguments as the nested and review variants under the same keys. Only the
     * action id from getActionId() differs.
     */
    public static class StartToNestedOptionsAction implements NavDirections {
        /**
         * Filled once by the constructor with four keys and not changed afterwards, since this
         * class has no setters.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so only toNestedOptionsScreen reaches it; category is checked first, and a null
         * in either required argument throws before any object is returned.
         */
        private StartToNestedOptionsAction(Parcelable category, Parcelable selectedModifier, int basePage, boolean navigateToPreviousScreen) {
            if (category == null) {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("category", category);
                if (selectedModifier == null) {
                    throw new IllegalArgumentException("Argument \"selectedModifier\" is marked as non-null but was passed a null value.");
                } else {
                    this.arguments.put("selectedModifier", selectedModifier);
                    this.arguments.put("basePage", basePage);
                    this.arguments.put("navigateToPreviousScreen", navigateToPreviousScreen);
                }
            }
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_pdp_start_page_to_nav_pdp_nested_options_screen;
        }

        /**
         * Writes into a new Bundle per call; for a factory-made action all five keys are present,
         * with nestingLevel at 1.
         */
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("category")) {
                Parcelable category = (Parcelable) this.arguments.get("category");
                // The test asks whether Parcelable is assignable from itself, which holds, so
                // category is put with putParcelable.
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || category == null) {
                    __outBundle.putParcelable("category", (Parcelable) Parcelable.class.cast(category));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __outBundle.putSerializable("category", (Serializable) Serializable.class.cast(category));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }

            if (this.arguments.containsKey("selectedModifier")) {
                Parcelable selectedModifier = (Parcelable) this.arguments.get("selectedModifier");
                // selectedModifier is written the same way as category.
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || selectedModifier == null) {
                    __outBundle.putParcelable("selectedModifier", (Parcelable) Parcelable.class.cast(selectedModifier));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __outBundle.putSerializable("selectedModifier", (Serializable) Serializable.class.cast(selectedModifier));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }

            // Present after construction, so basePage is written as an int on every call.
            if (this.arguments.containsKey("basePage")) {
                __outBundle.putInt("basePage", (Integer) this.arguments.get("basePage"));
            }

            if (this.arguments.containsKey("nestingLevel")) {
                __outBundle.putInt("nestingLevel", (Integer) this.arguments.get("nestingLevel"));
            } else {
                __outBundle.putInt("nestingLevel", 1);
            }

            // No default exists for this flag; the constructor guarantees the key.
            if (this.arguments.containsKey("navigateToPreviousScreen")) {
                __outBundle.putBoolean("navigateToPreviousScreen", (Boolean) this.arguments.get("navigateToPreviousScreen"));
            }

            return __outBundle;
        }

        /**
         * Returns the stored reference; the constructor keeps it non-null.
         */
        @SuppressWarnings("unchecked")
        public Parcelable getCategory() {
            return (Parcelable) this.arguments.get("category");
        }

        @SuppressWarnings("unchecked")
        public Parcelable getSelectedModifier() {
            return (Parcelable) this.arguments.get("selectedModifier");
        }

        /**
         * Unboxes the Integer the constructor stored, never null.
         */
        public int getBasePage() {
            return (Integer) this.arguments.get("basePage");
        }

        /**
         * Returns 1, as getArguments does, because nestingLevel is never stored here.
         * equals, hashCode and toString all call it.
         */
        public int getNestingLevel() {
            return this.arguments.containsKey("nestingLevel") ? (Integer) this.arguments.get("nestingLevel") : 1;
        }

        /**
         * Unboxes the Boolean stored at construction, never null.
         */
        public boolean isNavigateToPreviousScreen() {
            return (Boolean) this.arguments.get("navigateToPreviousScreen");
        }

        /**
         * Requires exactly this class, then walks each argument checking key presence before
         * value.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                StartToNestedOptionsAction that = (StartToNestedOptionsAction) object;
                if (this.arguments.containsKey("category") != that.arguments.containsKey("category")) {
                    return false;
                } else if (this.getCategory() != null ? !this.getCategory().equals(that.getCategory()) : that.getCategory() != null) {
                    return false;
                } else if (this.arguments.containsKey("selectedModifier") != that.arguments.containsKey("selectedModifier")) {
                    return false;
                } else if (this.getSelectedModifier() != null ? !this.getSelectedModifier().equals(that.getSelectedModifier()) : that.getSelectedModifier() != null) {
                    return false;
                } else if (this.arguments.containsKey("basePage") != that.arguments.containsKey("basePage")) {
                    return false;
                } else if (this.getBasePage() != that.getBasePage()) {
                    return false;
                } else if (this.arguments.containsKey("nestingLevel") != that.arguments.containsKey("nestingLevel")) {
                    // Neither instance can hold nestingLevel, so this check and the one after
                    // never reject a pair.
                    return false;
                } else if (this.getNestingLevel() != that.getNestingLevel()) {
                    return false;
                } else if (this.arguments.containsKey("navigateToPreviousScreen") != that.arguments.containsKey("navigateToPreviousScreen")) {
                    return false;
                } else if (this.isNavigateToPreviousScreen() != that.isNavigateToPreviousScreen()) {
                    return false;
                } else {
                    // The action id is fixed for the class, so this returns true whenever it is
                    // reached.
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Combines the arguments and action id as result = 31 * result + value in equals order,
         * letting int overflow wrap. Example: category hash c, modifier hash s, basePage 0,
         * nestingLevel 1 and a false flag give (((((31 + c) * 31 + s) * 31) * 31 + 1) * 31) * 31 +
         * getActionId().
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getCategory() != null ? this.getCategory().hashCode() : 0);
            result = 31 * result + (this.getSelectedModifier() != null ? this.getSelectedModifier().hashCode() : 0);
            result = 31 * result + this.getBasePage();
            result = 31 * result + this.getNestingLevel();
            result = 31 * result + (this.isNavigateToPreviousScreen() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        /**
         * Reports nestingLevel as 1, the only value this class holds.
         */
        public String toString() {
            return "ActionNavPdpStartPageToNavPdpNestedOptionsScreen(actionId=" + this.getActionId() + "){category=" + this.getCategory() + ", selectedModifier=" + this.getSelectedModifier() + ", basePage=" + this.getBasePage() + ", nestingLevel=" + this.getNestingLevel() + ", navigateToPreviousScreen=" + this.isNavigateToPreviousScreen() + "}";
        }
    }

    /**
     * Two optional arguments, neither stored until its setter runs; key presence in the map is
     * what equals uses to tell a set value from a default.
     */
    public static class StartToMenuAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private StartToMenuAction() {
        }

        /**
         * Null is stored like any other name and marks the key as set, so equals separates it from
         * a never-set name, though both Bundles carry null.
         */
        public StartToMenuAction setAddedProduct(String addedProduct) {
            this.arguments.put("added_product", addedProduct);
            return this;
        }

        /**
         * Returns this for chaining; a value of 1 still counts as set and makes the action unequal
         * to an untouched one.
         */
        public StartToMenuAction setAddedProductQuantity(int addedProductQuantity) {
            this.arguments.put("added_product_quantity", addedProductQuantity);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_pdp_start_to_nav_menu;
        }

        /**
         * Writes both keys on every call, so the Bundle holds added_product and
         * added_product_quantity even when no setter ran.
         */
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("added_product")) {
                __outBundle.putString("added_product", (String) this.arguments.get("added_product"));
            } else {
                // The key goes in with a null value rather than being left out.
                __outBundle.putString("added_product", null);
            }

            if (this.arguments.containsKey("added_product_quantity")) {
                __outBundle.putInt("added_product_quantity", (Integer) this.arguments.get("added_product_quantity"));
            } else {
                __outBundle.putInt("added_product_quantity", 1);
            }

            return __outBundle;
        }

        /**
         * Returns null for both a never-set and a null-set name.
         */
        public String getAddedProduct() {
            return (String) this.arguments.get("added_product");
        }

        public int getAddedProductQuantity() {
            // Falls back to 1, as getArguments does, unless
            // setAddedProductQuantity was called, and hashCode and toString reach it.
            return this.arguments.containsKey("added_product_quantity") ? (Integer) this.arguments.get("added_product_quantity") : 1;
        }

        /**
         * Exact class match, then presence and value for the name and then the quantity.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                StartToMenuAction that = (StartToMenuAction) object;
                if (this.arguments.containsKey("added_product") != that.arguments.containsKey("added_product")) {
                    return false;
                } else if (this.getAddedProduct() != null ? !this.getAddedProduct().equals(that.getAddedProduct()) : that.getAddedProduct() != null) {
                    return false;
                } else if (this.arguments.containsKey("added_product_quantity") != that.arguments.containsKey("added_product_quantity")) {
                    return false;
                } else if (this.getAddedProductQuantity() != that.getAddedProductQuantity()) {
                    return false;
                } else {
                    // Constant id, so true whenever the arguments match.
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Example: product null and quantity 2 give 31, then 31 * 31 + 2 = 963, then 963 * 31 +
         * getActionId().
         */
        @Override
        public int hashCode() {
            int result = 1;
            // A null name contributes 0, and key presence is not hashed, so null-set and unset
            // names produce the same hash.
            result = 31 * result + (this.getAddedProduct() != null ? this.getAddedProduct().hashCode() : 0);
            result = 31 * result + this.getAddedProductQuantity();
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            // Shows null for an unset name and 1 for an unset quantity, as the Bundle does.
            return "ActionNavPdpStartToNavMenu(actionId=" + this.getActionId() + "){addedProduct=" + this.getAddedProduct() + ", addedProductQuantity=" + this.getAddedProductQuantity() + "}";
        }
    }

    /**
     * Holds one page argument, stored by the private constructor, so every instance has the key.
     */
    public static class StartToPdpSubAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private StartToPdpSubAction(int page) {
            this.arguments.put("page", page);
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_pdp_start_to_pdp_sub;
        }

        /**
         * Produces a new Bundle with exactly one int under page.
         */
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("page")) {
                __outBundle.putInt("page", (Integer) this.arguments.get("page"));
            }

            return __outBundle;
        }

        /**
         * Unboxes the stored Integer, never null.
         */
        public int getPage() {
            return (Integer) this.arguments.get("page");
        }

        /**
         * Both sides always hold page, so equality comes down to comparing page values.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                StartToPdpSubAction that = (StartToPdpSubAction) object;
                if (this.arguments.containsKey("page") != that.arguments.containsKey("page")) {
                    return false;
                } else if (this.getPage() != that.getPage()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: page 0 gives 31 * 1 + 0 = 31; the next line gives 31 * 31 + getActionId() = 961 +
            // getActionId().
            result = 31 * result + this.getPage();
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            // Shows the action id and page; two equal actions produce the same text.
            return "ActionNavPdpStartToPdpSub(actionId=" + this.getActionId() + "){page=" + this.getPage() + "}";
        }
    }
}
