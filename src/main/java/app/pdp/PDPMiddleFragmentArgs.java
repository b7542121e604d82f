/*
 * Typed navigation arguments: fromBundle reads the required int page from a Bundle into a private
 * map, and getPage, equals, hashCode and toString all read it back from there.
 */
package app.pdp;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PDPMiddleFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; instances come only from fromBundle, so the map always holds page
   * boxed as an Integer.
   */
  private final HashMap values = new HashMap();

  private PDPMiddleFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static PDPMiddleFragmentArgs fromBundle(Bundle bundle) {
    PDPMiddleFragmentArgs __result = new PDPMiddleFragmentArgs();
    bundle.setClassLoader(PDPMiddleFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("page")) {
      int page = bundle.getInt("page");
      __result.values.put("page", page);
    } else {
      // getInt would return 0 for an absent key, so the containsKey check makes a missing page
      // fail here instead of silently becoming page 0.
      throw new IllegalArgumentException("Required argument \"page\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getPage() {
    // Unboxes the Integer that fromBundle stored.
    return (int) values.get("page");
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
    PDPMiddleFragmentArgs that = (PDPMiddleFragmentArgs) object;
    if (values.containsKey("page") != that.values.containsKey("page")) {
      return false;
    }
    if (getPage() != that.getPage()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getPage();
    return result;
  }

  @Override
  public String toString() {
    return "PDPMiddleFragmentArgs{"
        + "page=" + getPage()
        + "}";
  }
}
