/*
 * Typed navigation arguments. fromBundle copies product and sendToBasketOnAdd, which are required,
 * and listItemName and addMethod, which default to their UNDEFINED constants, into a private map.
 * basketProduct is optional and may be null. Missing required keys, and explicit nulls for
 * product, listItemName or addMethod, raise IllegalArgumentException. The getters cast values back
 * out of the map, and equals, hashCode and toString are all derived from those getters in the same
 * field order.
 */
package app.pdp;

import android.os.Bundle;
import android.os.Parcelable;

import com.seltatix.app.common.android.AddListItemName;
import com.seltatix.app.common.android.AddMethod;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class PDPStartFragmentArgs implements NavArgs {
  /**
   * Every instance returned by fromBundle holds all five keys; the basketProduct entry may map to
   * null.
   */
  private final HashMap values = new HashMap();

  private PDPStartFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static PDPStartFragmentArgs fromBundle(Bundle bundle) {
    PDPStartFragmentArgs __result = new PDPStartFragmentArgs();
    // The class loader must be set before the first get so that Parcelable and Serializable values
    // in the bundle resolve against app classes.
    bundle.setClassLoader(PDPStartFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("product")) {
      // Parcelable is checked against itself, so this condition is always true and the exception
      // branch below is never taken for product.
      if (Parcelable.class.isAssignableFrom(Parcelable.class) || Serializable.class.isAssignableFrom(Parcelable.class)) {
        Parcelable product = (Parcelable) bundle.get("product");
        if (product == null) {
          throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
        }
        __result.values.put("product", product);
      } else {
        throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("sendToBasketOnAdd")) {
      boolean sendToBasketOnAdd = bundle.getBoolean("sendToBasketOnAdd");
      __result.values.put("sendToBasketOnAdd", sendToBasketOnAdd);
    } else {
      throw new IllegalArgumentException("Required argument \"sendToBasketOnAdd\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("listItemName")) {
      // This check does depend on the type: it passes when AddListItemName implements Parcelable
      // or Serializable, which any enum does, since enums are Serializable.
      if (Parcelable.class.isAssignableFrom(AddListItemName.class) || Serializable.class.isAssignableFrom(AddListItemName.class)) {
        // bundle.get returns the stored object as is, so a value of any other type fails this cast
        // with ClassCastException.
        AddListItemName listItemName = (AddListItemName) bundle.get("listItemName");
        if (listItemName == null) {
          throw new IllegalArgumentException("Argument \"listItemName\" is marked as non-null but was passed a null value.");
        }
        __result.values.put("listItemName", listItemName);
      } else {
        throw new UnsupportedOperationException(AddListItemName.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key defaults to AddListItemName.UNDEFINED, while an explicit null is rejected
      // above, so the two cases behave differently.
      __result.values.put("listItemName", AddListItemName.UNDEFINED);
    }
    if (bundle.containsKey("addMethod")) {
      if (Parcelable.class.isAssignableFrom(AddMethod.class) || Serializable.class.isAssignableFrom(AddMethod.class)) {
        AddMethod addMethod = (AddMethod) bundle.get("addMethod");
        if (addMethod == null) {
          throw new IllegalArgumentException("Argument \"addMethod\" is marked as non-null but was passed a null value.");
        }
        __result.values.put("addMethod", addMethod);
      } else {
        throw new UnsupportedOperationException(AddMethod.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Same rule as listItemName: an absent key means AddMethod.UNDEFINED.
      __result.values.put("addMethod", AddMethod.UNDEFINED);
    }
    if (bundle.containsKey("basketProduct")) {
      if (Parcelable.class.isAssignableFrom(Parcelable.class) || Serializable.class.isAssignableFrom(Parcelable.class)) {
        // Unlike product, basketProduct has no null check, so an explicit null is stored as is.
        Parcelable basketProduct = (Parcelable) bundle.get("basketProduct");
        __result.values.put("basketProduct", basketProduct);
      } else {
        throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key is stored as an explicit null entry. containsKey therefore stays true, and
      // equals treats an absent basketProduct the same as an explicitly null one.
      __result.values.put("basketProduct", null);
    }
    return __result;
  }

  /**
   * The value is cast back from Object. Any value in the map under this key is an AddMethod,
   * because fromBundle cast it on the way in.
   */
  @SuppressWarnings("unchecked")
  public AddMethod getAddMethod() {
    return (AddMethod) values.get("addMethod");
  }

  @SuppressWarnings("unchecked")
  public Parcelable getBasketProduct() {
    return (Parcelable) values.get("basketProduct");
  }

  @SuppressWarnings("unchecked")
  public AddListItemName getListItemName() {
    return (AddListItemName) values.get("listItemName");
  }

  @SuppressWarnings("unchecked")
  public Parcelable getProduct() {
    return (Parcelable) values.get("product");
  }

  @SuppressWarnings("unchecked")
  public boolean isSendToBasketOnAdd() {
    // Unboxes the Boolean that fromBundle stored.
    return (boolean) values.get("sendToBasketOnAdd");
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
    PDPStartFragmentArgs that = (PDPStartFragmentArgs) object;
    // Key presence and then the value are compared for each field in declaration order. The
    // comparison is null-aware, which covers basketProduct when it may be null.
    if (values.containsKey("product") != that.values.containsKey("product")) {
      return false;
    }
    if (getProduct() != null ? !getProduct().equals(that.getProduct()) : that.getProduct() != null) {
      return false;
    }
    if (values.containsKey("sendToBasketOnAdd") != that.values.containsKey("sendToBasketOnAdd")) {
      return false;
    }
    if (isSendToBasketOnAdd() != that.isSendToBasketOnAdd()) {
      return false;
    }
    if (values.containsKey("listItemName") != that.values.containsKey("listItemName")) {
      return false;
    }
    if (getListItemName() != null ? !getListItemName().equals(that.getListItemName()) : that.getListItemName() != null) {
      return false;
    }
    if (values.containsKey("addMethod") != that.values.containsKey("addMethod")) {
      return false;
    }
    if (getAddMethod() != null ? !getAddMethod().equals(that.getAddMethod()) : that.getAddMethod() != null) {
      return false;
    }
    if (values.containsKey("basketProduct") != that.values.containsKey("basketProduct")) {
      return false;
    }
    if (getBasketProduct() != null ? !getBasketProduct().equals(that.getBasketProduct()) : that.getBasketProduct() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Hash with a multiplier of 31 over the same five getters as equals. Null objects add 0 and
    // sendToBasketOnAdd adds 1 or 0, so equal instances always hash alike.
    result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
    result = 31 * result + (isSendToBasketOnAdd() ? 1 : 0);
    result = 31 * result + (getListItemName() != null ? getListItemName().hashCode() : 0);
    result = 31 * result + (getAddMethod() != null ? getAddMethod().hashCode() : 0);
    result = 31 * result + (getBasketProduct() != null ? getBasketProduct().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PDPStartFragmentArgs{"
        + "product=" + getProduct()
        + ", sendToBasketOnAdd=" + isSendToBasketOnAdd()
        + ", listItemName=" + getListItemName()
        + ", addMethod=" + getAddMethod()
        + ", basketProduct=" + getBasketProduct()
        + "}";
  }
}
