/*
 * Builds the navigation actions that leave the nested options screen, each an androidx
 * NavDirections that gives a navigation controller an action id and an argument Bundle. Actions
 * with arguments keep them in a private HashMap keyed by argument name, and getArguments copies
 * that map into a new Bundle, supplying a default for nestingLevel when it was never set. Required
 * arguments are checked when the action is created, while the optional nestingLevel is added by
 * chaining setNestingLevel before the action is used. equals, hashCode and toString read through
 * the same getters, so they agree with the values the Bundle carries.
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
 * Factory methods for the actions that leave the nested options screen. Each returned action
 * reports its action id through getActionId() and its arguments through getArguments().
 */
public abstract class PdpNestedDirections {

    /**
     * The returned action's constructor rejects a null category or selectedModifier with
     * IllegalArgumentException; basePage and navigateToPreviousScreen are boxed into the map as
     * given, and nestingLevel stays unset until setNestingLevel is chained onto the result.
     */
    public static NestedOptionsScreenAction toNestedOptionsScreen(Parcelable category, Parcelable selectedModifier, int basePage, boolean navigateToPreviousScreen) {
        return new NestedOptionsScreenAction(category, selectedModifier, basePage, navigateToPreviousScreen);
    }

    /**
     * This action carries no arguments, so getArguments on the returned object yields an empty
     * Bundle.
     */
    public static NavDirections toPdpFinal() {
        return new ActionOnlyNavDirections(R.id.action_nav_pdp_nested_to_pdp_final);
    }

    /**
     * Any int is accepted for page, including 0 or negative values, since nothing here checks a
     * range; it is stored boxed and written back with putInt.
     */
    public static NestedToPdpSubAction toPdpSub(int page) {
        return new NestedToPdpSubAction(page);
    }

    /**
     * Reopens the nested options screen from itself, because getActionId() returns the self-directed action
     * id. The map keys double as the Bundle keys, so renaming one changes what getArguments
     * writes.
     */
    public static class NestedOptionsScreenAction implements NavDirections {
        /**
         * Maps argument name to boxed value; whether a key is present, not whether its value is
         * null, marks an optional argument as set, and the getters cast each entry back to its
         * declared type.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so toNestedOptionsScreen is the only way in. The checks run in order, so a null
         * category throws before selectedModifier is examined, and neither throw returns an
         * object.
         */
        private NestedOptionsScreenAction(Parcelable category, Parcelable selectedModifier, int basePage, boolean navigateToPreviousScreen) {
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
         * Overwrites any earlier value and returns this for chaining. Passing 1 still marks the
         * key as set, so the action no longer equals one left at the default, even though both
         * Bundles hold nestingLevel 1.
         */
        public NestedOptionsScreenAction setNestingLevel(int nestingLevel) {
            this.arguments.put("nestingLevel", nestingLevel);
            return this;
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_pdp_nested_options_screen_to_nav_pdp_nested_options_screen;
        }

        /**
         * Builds a new Bundle from the map on every call, so edits to a returned Bundle never
         * reach the map or later calls; for an action made through the factory it holds all five
         * keys.
         */
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("category")) {
                Parcelable category = (Parcelable) this.arguments.get("category");
                // The type test asks whether Parcelable is assignable from itself, which holds, so
                // category goes through putParcelable under the same key the map uses.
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
                if (Parcelable.class.isAssignableFrom(Parcelable.class) || selectedModifier == null) {
                    __outBundle.putParcelable("selectedModifier", (Parcelable) Parcelable.class.cast(selectedModifier));
                } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
                    __outBundle.putSerializable("selectedModifier", (Serializable) Serializable.class.cast(selectedModifier));
                } else {
                    throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }

            if (this.arguments.containsKey("basePage")) {
                // basePage is put by the constructor and never removed, so this cast unboxes a
                // stored Integer.
                __outBundle.putInt("basePage", (Integer) this.arguments.get("basePage"));
            }

            // An unset nestingLevel is written as 1, as getNestingLevel returns it.
            if (this.arguments.containsKey("nestingLevel")) {
                __outBundle.putInt("nestingLevel", (Integer) this.arguments.get("nestingLevel"));
            } else {
                __outBundle.putInt("nestingLevel", 1);
            }

            if (this.arguments.containsKey("navigateToPreviousScreen")) {
                // Unlike nestingLevel, navigateToPreviousScreen has no default branch; the key is
                // present because the constructor always stores it.
                __outBundle.putBoolean("navigateToPreviousScreen", (Boolean) this.arguments.get("navigateToPreviousScreen"));
            }

            return __outBundle;
        }

        /**
         * Returns the stored reference itself; for an action built by the factory it is never
         * null.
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
         * The constructor always stores basePage, so the Integer unboxed here is never null.
         */
        public int getBasePage() {
            return (Integer) this.arguments.get("basePage");
        }

        /**
         * Returns the default of 1 unless setNestingLevel was called, as getArguments does.
         * equals, hashCode and toString all go through here.
         */
        public int getNestingLevel() {
            return this.arguments.containsKey("nestingLevel") ? (Integer) this.arguments.get("nestingLevel") : 1;
        }

        public boolean isNavigateToPreviousScreen() {
            return (Boolean) this.arguments.get("navigateToPreviousScreen");
        }

        /**
         * Matches only objects of exactly this class, since getClass is compared rather than using
         * instanceof, then checks each argument's key presence before its value.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                PdpNestedDirections.NestedOptionsScreenAction that = (PdpNestedDirections.NestedOptionsScreenAction) object;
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
                    // getActionId returns the same constant for every instance of this class, so
                    // once all arguments match this comparison is true.
                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        /**
         * Folds the five arguments and the action id in the order equals checks them, each step
         * computing 31 * result + value with silent int wraparound. Key presence is not hashed, so
         * the set-to-1 and default nestingLevel cases share a hash while being unequal, which the
         * hashCode contract permits.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.getCategory() != null ? this.getCategory().hashCode() : 0);
            result = 31 * result + (this.getSelectedModifier() != null ? this.getSelectedModifier().hashCode() : 0);
            // With category hash c and modifier hash s, basePage 2 makes this ((31 + c) * 31 + s)
            // * 31 + 2.
            result = 31 * result + this.getBasePage();
            result = 31 * result + this.getNestingLevel();
            result = 31 * result + (this.isNavigateToPreviousScreen() ? 1 : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        /**
         * Prints values through the getters, so an unset nestingLevel appears as 1.
         */
        public String toString() {
            return "ActionNavPdpNestedOptionsScreenToNavPdpNestedOptionsScreen(actionId=" + this.getActionId() + "){category=" + this.getCategory() + ", selectedModifier=" + this.getSelectedModifier() + ", basePage=" + this.getBasePage() + ", nestingLevel=" + this.getNestingLevel() + ", navigateToPreviousScreen=" + this.isNavigateToPreviousScreen() + "}";
        }
    }

    /**
     * Carries a single page argument under the key page, put only by the private constructor, so
     * every instance has it.
     */
    public static class NestedToPdpSubAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private NestedToPdpSubAction(int page) {
            this.arguments.put("page", page);
        }

        @Override
        public int getActionId() {
            return R.id.action_nav_pdp_nested_to_pdp_sub;
        }

        /**
         * The page key is always present after construction, so the Bundle holds exactly that one
         * int.
         */
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("page")) {
                __outBundle.putInt("page", (Integer) this.arguments.get("page"));
            }

            return __outBundle;
        }

        public int getPage() {
            return (Integer) this.arguments.get("page");
        }

        /**
         * Both sides always hold page, so the presence check never decides the result and equality
         * reduces to comparing page values.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                PdpNestedDirections.NestedToPdpSubAction that = (PdpNestedDirections.NestedToPdpSubAction) object;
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
            // Example: page 2 gives 31 * 1 + 2 = 33; the next line gives 33 * 31 + getActionId() = 1023 +
            // getActionId().
            result = 31 * result + this.getPage();
            result = 31 * result + this.getActionId();
            return result;
        }

        public String toString() {
            return "ActionNavPdpNestedToPdpSub(actionId=" + this.getActionId() + "){page=" + this.getPage() + "}";
        }
    }
}
