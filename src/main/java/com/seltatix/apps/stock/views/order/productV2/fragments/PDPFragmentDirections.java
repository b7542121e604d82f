/*
 * Builds the navigation requests that leave the product-detail sub pages. They go to the final
 * page with no arguments, to another sub page with a page index, or to the nested options screen
 * with a category, a selected modifier, a base page and a back-navigation flag. Each factory
 * returns an object whose action id and Bundle the navigation library reads. Argument objects keep
 * their values in a private map filled only by their private constructors. The nesting level is
 * never passed in and shows as 1 in both the Bundle and its getter.
 */
package com.seltatix.apps.stock.views.order.productV2.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import com.quavalor.texasroadhouse.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class PDPFragmentDirections {
  public static NavDirections toPdpFinal() {
    // Carries only the action id, so the destination receives no arguments.
    return new ActionOnlyNavDirections(R.id.action_nav_pdp_sub_to_pdp_final);
  }

  /**
   * Any int is accepted as the page index; no range check happens here.
   */
  public static ActionNavPdpSubToPdpSub toPdpSub(int page) {
    return new ActionNavPdpSubToPdpSub(page);
  }

  public static ActionNavPdpMiddlePageToNavPdpNestedOptionsScreen actionNavPdpMiddlePageToNavPdpNestedOptionsScreen(
      Parcelable category, Parcelable selectedModifier, int basePage,
      boolean navigateToPreviousScreen) {
    return new ActionNavPdpMiddlePageToNavPdpNestedOptionsScreen(category, selectedModifier, basePage, navigateToPreviousScreen);
  }

  public static class ActionNavPdpSubToPdpSub implements NavDirections {
    /**
     * Raw map of boxed values, keyed by the names the destination reads back from its Bundle.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavPdpSubToPdpSub(int page) {
      // Stored as a boxed Integer. Because the constructor always stores it, getPage and
      // getArguments never find it missing.
      this.arguments.put("page", page);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Rebuilt on every call. For page 3 the Bundle holds a single int entry, page=3.
      Bundle __outArguments = new Bundle();
      if (this.arguments.containsKey("page")) {
        int page = (int) this.arguments.get("page");
        __outArguments.putInt("page", page);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_pdp_sub_to_pdp_sub;
    }

    @SuppressWarnings("unchecked")
    public int getPage() {
      return (int) this.arguments.get("page");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavPdpSubToPdpSub that = (ActionNavPdpSubToPdpSub) object;
      // The constructor always stores page, so this presence check always matches, and equality
      // comes down to the page value and the action id.
      if (this.arguments.containsKey("page") != that.arguments.containsKey("page")) {
        return false;
      }
      if (getPage() != that.getPage()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // For page 2, 31*1+2=33, then 31*33=1023, so the result is 1023 plus the action id.
      int result = 1;
      result = 31 * result + getPage();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavPdpSubToPdpSub(actionId=" + getActionId() + "){"
          + "page=" + getPage()
          + "}";
    }
  }

  public static class ActionNavPdpMiddlePageToNavPdpNestedOptionsScreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavPdpMiddlePageToNavPdpNestedOptionsScreen(Parcelable category,
        Parcelable selectedModifier, int basePage, boolean navigateToPreviousScreen) {
      // Throws IllegalArgumentException before construction completes, so neither required
      // Parcelable can reach the destination as null.
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
      if (selectedModifier == null) {
        throw new IllegalArgumentException("Argument \"selectedModifier\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedModifier", selectedModifier);
      // basePage and the flag are primitives and so can never be null; they are stored boxed.
      this.arguments.put("basePage", basePage);
      this.arguments.put("navigateToPreviousScreen", navigateToPreviousScreen);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (this.arguments.containsKey("category")) {
        // category and selectedModifier are written with putParcelable under their own names,
        // which the destination must read back unchanged.
        Parcelable parcelable = (Parcelable) this.arguments.get("category");
        if (Parcelable.class.isAssignableFrom(Parcelable.class) || parcelable == null) {
          __outArguments.putParcelable("category", (Parcelable) Parcelable.class.cast(parcelable));
        } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
          __outArguments.putSerializable("category", (Serializable) Serializable.class.cast(parcelable));
        } else {
          throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (this.arguments.containsKey("selectedModifier")) {
        Parcelable parcelable = (Parcelable) this.arguments.get("selectedModifier");
        if (Parcelable.class.isAssignableFrom(Parcelable.class) || parcelable == null) {
          __outArguments.putParcelable("selectedModifier", (Parcelable) Parcelable.class.cast(parcelable));
        } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
          __outArguments.putSerializable("selectedModifier", (Serializable) Serializable.class.cast(parcelable));
        } else {
          throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (this.arguments.containsKey("basePage")) {
        int basePage = (int) this.arguments.get("basePage");
        __outArguments.putInt("basePage", basePage);
      }
      // The constructor never stores nestingLevel, so the else branch runs and the Bundle always
      // carries nestingLevel=1.
      if (this.arguments.containsKey("nestingLevel")) {
        int nestingLevel = (int) this.arguments.get("nestingLevel");
        __outArguments.putInt("nestingLevel", nestingLevel);
      } else {
        __outArguments.putInt("nestingLevel", 1);
      }
      if (this.arguments.containsKey("navigateToPreviousScreen")) {
        boolean navigateToPreviousScreen = (boolean) this.arguments.get("navigateToPreviousScreen");
        __outArguments.putBoolean("navigateToPreviousScreen", navigateToPreviousScreen);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // NavController resolves the nested options destination from this id, and equals and
      // hashCode include it.
      return R.id.action_nav_pdp_middle_page_to_nav_pdp_nested_options_screen;
    }

    @SuppressWarnings("unchecked")
    public Parcelable getCategory() {
      return (Parcelable) this.arguments.get("category");
    }

    @SuppressWarnings("unchecked")
    public Parcelable getSelectedModifier() {
      return (Parcelable) this.arguments.get("selectedModifier");
    }

    @SuppressWarnings("unchecked")
    public int getBasePage() {
      return (int) this.arguments.get("basePage");
    }

    @SuppressWarnings("unchecked")
    public int getNestingLevel() {
      // Returns the same default of 1 that getArguments writes, so the getter and the Bundle
      // agree.
      if (!this.arguments.containsKey("nestingLevel")) {
        return 1;
      }
      return (int) this.arguments.get("nestingLevel");
    }

    @SuppressWarnings("unchecked")
    public boolean isNavigateToPreviousScreen() {
      // The constructor always stores this key, so unboxing never meets a null.
      return (boolean) this.arguments.get("navigateToPreviousScreen");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavPdpMiddlePageToNavPdpNestedOptionsScreen that = (ActionNavPdpMiddlePageToNavPdpNestedOptionsScreen) object;
      if (this.arguments.containsKey("category") != that.arguments.containsKey("category")) {
        return false;
      }
      // Category and modifier equality delegate to each Parcelable's own equals method.
      if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
        return false;
      }
      if (this.arguments.containsKey("selectedModifier") != that.arguments.containsKey("selectedModifier")) {
        return false;
      }
      if (getSelectedModifier() != null ? !getSelectedModifier().equals(that.getSelectedModifier()) : that.getSelectedModifier() != null) {
        return false;
      }
      if (this.arguments.containsKey("basePage") != that.arguments.containsKey("basePage")) {
        return false;
      }
      if (getBasePage() != that.getBasePage()) {
        return false;
      }
      // Neither side ever holds nestingLevel, so this check passes and the next one compares 1
      // with 1.
      if (this.arguments.containsKey("nestingLevel") != that.arguments.containsKey("nestingLevel")) {
        return false;
      }
      if (getNestingLevel() != that.getNestingLevel()) {
        return false;
      }
      if (this.arguments.containsKey("navigateToPreviousScreen") != that.arguments.containsKey("navigateToPreviousScreen")) {
        return false;
      }
      if (isNavigateToPreviousScreen() != that.isNavigateToPreviousScreen()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Example with a category hash of 4, a modifier hash of 7, basePage 0, nesting level 1 and
      // the flag false: 35, then 1092, 33852, 1049413 and 32531803. The final step multiplies by
      // 31 and adds the action id, and int arithmetic wraps on overflow.
      int result = 1;
      result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
      result = 31 * result + (getSelectedModifier() != null ? getSelectedModifier().hashCode() : 0);
      result = 31 * result + getBasePage();
      result = 31 * result + getNestingLevel();
      result = 31 * result + (isNavigateToPreviousScreen() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints nestingLevel through its getter, so it shows 1 even though the map has no such
      // entry.
      return "ActionNavPdpMiddlePageToNavPdpNestedOptionsScreen(actionId=" + getActionId() + "){"
          + "category=" + getCategory()
          + ", selectedModifier=" + getSelectedModifier()
          + ", basePage=" + getBasePage()
          + ", nestingLevel=" + getNestingLevel()
          + ", navigateToPreviousScreen=" + isNavigateToPreviousScreen()
          + "}";
    }
  }
}
