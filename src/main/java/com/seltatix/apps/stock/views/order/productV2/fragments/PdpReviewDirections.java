/*
 * Builds the navigation actions that lead away from the review page, each an androidx
 * NavDirections pairing an action id with an argument Bundle. Actions with arguments hold them in
 * a private HashMap under the names later used as Bundle keys, and getArguments turns the map into
 * a fresh Bundle, writing defaults for optional keys never set. The menu action starts empty and
 * gains its product name and quantity through chained setters, while the nested options action
 * demands its category and modifier at creation. equals, hashCode and toString go through the
 * getters, so they report the same defaults the Bundle carries.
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
 * Abstract and made only of static factories and nested action classes, so callers use it without
 * an instance.
 */
public abstract class PdpReviewDirections {

    /**
     * Rejects a null category or selectedModifier with IllegalArgumentException; the returned type
     * has no nestingLevel setter, so its Bundle always carries nestingLevel 1.
     */
    public static ReviewToNestedOptionsAction toNestedOptionsScreen(Parcelable category, Parcelable selectedModifier, int basePage, boolean navigateToPreviousScreen) {
        return new ReviewToNestedOptionsAction(category, selectedModifier, basePage, navigateToPreviousScreen);
    }

    /**
     * No arguments go with this action; the returned object reports an empty Bundle.
     */
    public static NavDirections toNavBasket() {
        return new ActionOnlyNavDirections(R.id.action_nav_pdp_review_page_to_nav_basket);
    }

    /**
     * The returned action stores nothing yet, but its Bundle still holds added_product as null and
     * added_product_quantity as 1 until the setters are chained.
     */
    public static ReviewToMenuAction toNavMenu() {
        return new ReviewToMenuAction();
    }

    public static class ReviewToMenuAction implements NavDirections {
        /**
         * Absence of a key marks an argument as unset; a stored null counts as set, as equals
         * shows.
         */
        private final HashMap arguments = new HashMap();

        private ReviewToMenuAction() {
        }

        /**
         * A null name is stored too, which sets the key: such an action then differs under equals
         * from one never given a name, though both Bundles carry null for added_product.
         */
        public ReviewToMenuAction setAddedProduct(String addedProduct) {
            this.arguments.put("added_product", addedProduct);
            return this;
        }

        /**
         * No range check, so 0 or a negative quantity is stored as given; returns this so both
         * setters can be chained.
         */
        public ReviewToMenuAction setAddedProductQuantity(int addedProductQuantity) {
            this.arguments.put("added_product_quantity", addedProductQuantity);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_pdp_review_page_to_nav_menu;
        }

        /**
         * Every call builds a new Bundle that contains both keys, whichever setters were used.
         */
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("added_product")) {
                __outBundle.putString("added_product", (String) this.arguments.get("added_product"));
            } else {
                // The key is written with a null value rather than left out, so a reader finds
                // added_product present but null.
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
         * Returns null both when no name was set and when null was set; only the map's key
         * presence, used by equals, tells them apart.
         */
        public String getAddedProduct() {
            return (String) this.arguments.get("added_product");
        }

        /**
         * Like getArguments, this returns the default of 1 unless setAddedProductQuantity was
         * called, and equals, hashCode and toString reach it.
         */
        public int getAddedProductQuantity() {
            return this.arguments.containsKey("added_product_quantity") ? (Integer) this.arguments.get("added_product_quantity") : 1;
        }

        /**
         * Accepts only objects of exactly this class, then compares each argument's key presence
         * before its value.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                PdpReviewDirections.ReviewToMenuAction that = (PdpReviewDirections.ReviewToMenuAction) object;
                if (this.arguments.containsKey("added_product") != that.arguments.containsKey("added_product")) {
                    return false;
                } else if (this.getAddedProduct() != null ? !this.getAddedProduct().equals(that.getAddedProduct()) : that.getAddedProduct() != null) {
                    return false;
                } else if (this.arguments.containsKey("added_product_quantity") != that.arguments.containsKey("added_product_quantity")) {
                    return false;
                } else if (this.getAddedProductQuantity() != that.getAddedProductQuantity()) {
                    return false;
                } else {
                    // The action id is a per-class constant, so this is true once the arguments
                    // match.
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Example: product null and quantity 3 give 31 * 1 + 0 = 31, then 31 * 31 + 3 = 964, then
         * 964 * 31 + getActionId().
         */
        @Override
        public int hashCode() {
            int result = 1;
            // Key presence is not hashed, so a name set to null and a name never set both add 0
            // here while equals keeps them apart.
            result = 31 * result + (this.getAddedProduct() != null ? this.getAddedProduct().hashCode() : 0);
            result = 31 * result + this.getAddedProductQuantity();
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            // Prints null for an unset name and 1 for an unset quantity, matching what the Bundle
            // holds.
            return "ActionNavPdpReviewPageToNavMenu(actionId=" + this.getActionId() + "){addedProduct=" + this.getAddedProduct() + ", addedProductQuantity=" + this.getAddedProductQuantity() + "}";
        }
    }

    /**
     * The only difference from the nested screen's own action is the action id returned by getActionId().
     * Here nothing can set nestingLevel.
     */
    public static class ReviewToNestedOptionsAction implements NavDirections {
        /**
         * Receives category, selectedModifier, basePage and navigateToPreviousScreen from the
         * constructor and nothing afterwards, since this class offers no setters.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so only toNestedOptionsScreen creates it; category is checked before
         * selectedModifier, and either null stops construction.
         */
        private ReviewToNestedOptionsAction(Parcelable category, Parcelable selectedModifier, int basePage, boolean navigateToPreviousScreen) {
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

        /**
         * Builds a fresh Bundle from the map on each call; for a factory-made action it holds the
         * same five keys every time.
         */
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("category")) {
                Parcelable category = (Parcelable) this.arguments.get("category");
                // Parcelable compared against itself passes the test, so category is written with
                // putParcelable.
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
                // selectedModifier takes the same putParcelable path as category.
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || selectedModifier == null) {
                    __outBundle.putParcelable("selectedModifier", (Parcelable) Parcelable.class.cast(selectedModifier));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __outBundle.putSerializable("selectedModifier", (Serializable) Serializable.class.cast(selectedModifier));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }

            // basePage is stored at construction, so this block runs and unboxes a stored Integer.
            if (this.arguments.containsKey("basePage")) {
                __outBundle.putInt("basePage", (Integer) this.arguments.get("basePage"));
            }

            // No method of this class puts nestingLevel into the map, so only the else branch runs
            // here.
            if (this.arguments.containsKey("nestingLevel")) {
                __outBundle.putInt("nestingLevel", (Integer) this.arguments.get("nestingLevel"));
            } else {
                __outBundle.putInt("nestingLevel", 1);
            }

            // The flag has no default branch; it is present because the constructor stores it.
            if (this.arguments.containsKey("navigateToPreviousScreen")) {
                __outBundle.putBoolean("navigateToPreviousScreen", (Boolean) this.arguments.get("navigateToPreviousScreen"));
            }

            return __outBundle;
        }

        /**
         * Returns the stored reference itself; non-null for any instance, since the constructor
         * rejects null.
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
         * Unboxes the Integer put by the constructor, so it never meets null.
         */
        public int getBasePage() {
            return (Integer) this.arguments.get("basePage");
        }

        /**
         * nestingLevel is never stored by this class, so this returns the default of 1, as
         * getArguments does. equals, hashCode and toString call it.
         */
        public int getNestingLevel() {
            return this.arguments.containsKey("nestingLevel") ? (Integer) this.arguments.get("nestingLevel") : 1;
        }

        public boolean isNavigateToPreviousScreen() {
            return (Boolean) this.arguments.get("navigateToPreviousScreen");
        }

        /**
         * A per-class constant; equals and hashCode both fold it in even though it cannot differ
         * between two instances.
         */
        @Override
        public int getActionId() {
            return R.id.action_nav_pdp_review_page_to_nav_pdp_nested_options_screen;
        }

        /**
         * Compares class exactly, then key presence and value for each argument in constructor
         * order.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                PdpReviewDirections.ReviewToNestedOptionsAction that = (PdpReviewDirections.ReviewToNestedOptionsAction) object;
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
                    return false;
                } else if (this.getNestingLevel() != that.getNestingLevel()) {
                    return false;
                } else if (this.arguments.containsKey("navigateToPreviousScreen") != that.arguments.containsKey("navigateToPreviousScreen")) {
                    return false;
                } else if (this.isNavigateToPreviousScreen() != that.isNavigateToPreviousScreen()) {
                    return false;
                } else {
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Uses the same order and 31-multiplier steps as the other actions; because nestingLevel
         * is always 1 here, its step adds 1 after multiplying by 31.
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
         * Shows nestingLevel as 1, the only value this class can report.
         */
        public String toString() {
            return "ActionNavPdpReviewPageToNavPdpNestedOptionsScreen(actionId=" + this.getActionId() + "){category=" + this.getCategory() + ", selectedModifier=" + this.getSelectedModifier() + ", basePage=" + this.getBasePage() + ", nestingLevel=" + this.getNestingLevel() + ", navigateToPreviousScreen=" + this.isNavigateToPreviousScreen() + "}";
        }
    }
}
