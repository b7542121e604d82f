/*
 * Typed navigation arguments. fromBundle copies category, selectedModifier, basePage, nestingLevel
 * and navigateToPreviousScreen from a Bundle into a private map. It throws
 * IllegalArgumentException when a required key is missing or when a Parcelable value is null, and
 * only nestingLevel has a default. The getters unbox values from that map. equals, hashCode and
 * toString are built field by field from the same getters, so two instances read from bundles with
 * equal values compare equal.
 */
package app.pdp;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class PDPNestedOptionsFragmentArgs implements NavArgs {
  /**
   * The constructor is private, so instances come only from fromBundle. That method either fills
   * all five keys or throws, so no getter on a returned instance meets a missing key.
   */
  private final HashMap values = new HashMap();

  private PDPNestedOptionsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static PDPNestedOptionsFragmentArgs fromBundle(Bundle bundle) {
    PDPNestedOptionsFragmentArgs __result = new PDPNestedOptionsFragmentArgs();
    // The bundle's class loader is set to this class's loader before any read, so that Parcelable
    // values stored in the bundle can be unmarshalled into app classes.
    bundle.setClassLoader(PDPNestedOptionsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("category")) {
      // Both operands test Parcelable against itself, so this condition is always true and the
      // UnsupportedOperationException branch is never reached for this key.
      if (Parcelable.class.isAssignableFrom(Parcelable.class) || Serializable.class.isAssignableFrom(Parcelable.class)) {
        Parcelable category = (Parcelable) bundle.get("category");
        // The key is known to exist here, so a null from bundle.get means the caller stored an
        // explicit null, and that is rejected.
        if (category == null) {
          throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
        }
        __result.values.put("category", category);
      } else {
        throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("selectedModifier")) {
      if (Parcelable.class.isAssignableFrom(Parcelable.class) || Serializable.class.isAssignableFrom(Parcelable.class)) {
        Parcelable selectedModifier = (Parcelable) bundle.get("selectedModifier");
        if (selectedModifier == null) {
          throw new IllegalArgumentException("Argument \"selectedModifier\" is marked as non-null but was passed a null value.");
        }
        __result.values.put("selectedModifier", selectedModifier);
      } else {
        throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"selectedModifier\" is missing and does not have an android:defaultValue");
    }
    // getInt would return 0 for a missing key. This guard makes a missing basePage throw rather
    // than silently becoming 0.
    if (bundle.containsKey("basePage")) {
      int basePage = bundle.getInt("basePage");
      __result.values.put("basePage", basePage);
    } else {
      throw new IllegalArgumentException("Required argument \"basePage\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("nestingLevel")) {
      int nestingLevel = bundle.getInt("nestingLevel");
      __result.values.put("nestingLevel", nestingLevel);
    } else {
      // This is the only optional argument. For example, a bundle holding just the four required
      // keys yields getNestingLevel() == 1.
      __result.values.put("nestingLevel", 1);
    }
    // Required like basePage, because getBoolean would otherwise turn a missing key into false.
    if (bundle.containsKey("navigateToPreviousScreen")) {
      boolean navigateToPreviousScreen = bundle.getBoolean("navigateToPreviousScreen");
      __result.values.put("navigateToPreviousScreen", navigateToPreviousScreen);
    } else {
      throw new IllegalArgumentException("Required argument \"navigateToPreviousScreen\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getBasePage() {
    return (int) values.get("basePage");
  }

  @SuppressWarnings("unchecked")
  public Parcelable getCategory() {
    return (Parcelable) values.get("category");
  }

  @SuppressWarnings("unchecked")
  public boolean isNavigateToPreviousScreen() {
    // Unboxing cast that relies on fromBundle having stored a Boolean under this key.
    return (boolean) values.get("navigateToPreviousScreen");
  }

  @SuppressWarnings("unchecked")
  public int getNestingLevel() {
    return (int) values.get("nestingLevel");
  }

  @SuppressWarnings("unchecked")
  public Parcelable getSelectedModifier() {
    return (Parcelable) values.get("selectedModifier");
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
    PDPNestedOptionsFragmentArgs that = (PDPNestedOptionsFragmentArgs) object;
    // For each field, key presence is compared first and then the value. Parcelables are compared
    // with null-aware equals and primitives with !=.
    if (values.containsKey("category") != that.values.containsKey("category")) {
      return false;
    }
    if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
      return false;
    }
    if (values.containsKey("selectedModifier") != that.values.containsKey("selectedModifier")) {
      return false;
    }
    if (getSelectedModifier() != null ? !getSelectedModifier().equals(that.getSelectedModifier()) : that.getSelectedModifier() != null) {
      return false;
    }
    if (values.containsKey("basePage") != that.values.containsKey("basePage")) {
      return false;
    }
    if (getBasePage() != that.getBasePage()) {
      return false;
    }
    if (values.containsKey("nestingLevel") != that.values.containsKey("nestingLevel")) {
      return false;
    }
    if (getNestingLevel() != that.getNestingLevel()) {
      return false;
    }
    if (values.containsKey("navigateToPreviousScreen") != that.values.containsKey("navigateToPreviousScreen")) {
      return false;
    }
    if (isNavigateToPreviousScreen() != that.isNavigateToPreviousScreen()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Standard hash with a multiplier of 31 over the five getters in field order. A null
    // Parcelable adds 0 and the boolean adds 1 or 0, which keeps it consistent with equals.
    int result = 1;
    result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
    result = 31 * result + (getSelectedModifier() != null ? getSelectedModifier().hashCode() : 0);
    result = 31 * result + getBasePage();
    result = 31 * result + getNestingLevel();
    result = 31 * result + (isNavigateToPreviousScreen() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PDPNestedOptionsFragmentArgs{"
        + "category=" + getCategory()
        + ", selectedModifier=" + getSelectedModifier()
        + ", basePage=" + getBasePage()
        + ", nestingLevel=" + getNestingLevel()
        + ", navigateToPreviousScreen=" + isNavigateToPreviousScreen()
        + "}";
  }
}
