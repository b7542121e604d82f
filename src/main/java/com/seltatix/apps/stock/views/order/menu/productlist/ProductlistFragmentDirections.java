/*
 * Builds the navigation request that moves from the product list to the first product-detail page,
 * carrying the chosen product and a send-to-basket flag. The static toPdpStart factory creates an
 * ActionNavProductlistToPdpStart. Its private map holds only the two values passed in. The
 * navigation library then reads getActionId and getArguments to build what the destination
 * receives. getArguments also fills in list item name, add method and basket product, which the
 * map never holds, and equals, hashCode and toString all read through the same getters so they
 * agree with each other.
 */
package com.seltatix.apps.stock.views.order.menu.productlist;

import android.os.Bundle;
import android.os.Parcelable;

import com.quavalor.texasroadhouse.R;
import com.seltatix.app.common.android.AddListItemName;
import com.seltatix.app.common.android.AddMethod;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

public abstract class ProductlistFragmentDirections {
  /**
   * The constructor is private, so every instance comes from here and starts with exactly two
   * keys, product and sendToBasketOnAdd; the flag is boxed into the map as a Boolean.
   */
  public static ActionNavProductlistToPdpStart toPdpStart(Parcelable product,
      boolean sendToBasketOnAdd) {
    return new ActionNavProductlistToPdpStart(product, sendToBasketOnAdd);
  }

  public static class ActionNavProductlistToPdpStart implements NavDirections {
    /**
     * Raw map from argument name to boxed value. The key strings must match the names the
     * destination reads back from its Bundle, so renaming one here breaks the hand-off.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionNavProductlistToPdpStart(Parcelable product, boolean sendToBasketOnAdd) {
      // Fails at construction, so the destination can never receive a missing product.
      if (product == null) {
        throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("product", product);
      this.arguments.put("sendToBasketOnAdd", sendToBasketOnAdd);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes made to it never reach this object's map.
      Bundle __outArguments = new Bundle();
      if (this.arguments.containsKey("product")) {
        Parcelable parcelable = (Parcelable) this.arguments.get("product");
        if (Parcelable.class.isAssignableFrom(Parcelable.class) || parcelable == null) {
          // Writes the product under the key product with putParcelable, so the destination reads
          // it back as a Parcelable.
          __outArguments.putParcelable("product", (Parcelable) Parcelable.class.cast(parcelable));
        } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
          __outArguments.putSerializable("product", (Serializable) Serializable.class.cast(parcelable));
        } else {
          throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (this.arguments.containsKey("sendToBasketOnAdd")) {
        // Unboxes the stored Boolean; the constructor always stores this key, so the cast never
        // meets a null.
        boolean sendToBasketOnAdd = (boolean) this.arguments.get("sendToBasketOnAdd");
        __outArguments.putBoolean("sendToBasketOnAdd", sendToBasketOnAdd);
      }
      if (this.arguments.containsKey("listItemName")) {
        AddListItemName listItemName = (AddListItemName) this.arguments.get("listItemName");
        if (Parcelable.class.isAssignableFrom(AddListItemName.class) || listItemName == null) {
          __outArguments.putParcelable("listItemName", (Parcelable) Parcelable.class.cast(listItemName));
        } else if (Serializable.class.isAssignableFrom(AddListItemName.class)) {
          __outArguments.putSerializable("listItemName", (Serializable) Serializable.class.cast(listItemName));
        } else {
          throw new UnsupportedOperationException(AddListItemName.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The constructor never stores a list item name, so the destination receives
        // AddListItemName.UNDEFINED here, written as a Serializable.
        __outArguments.putSerializable("listItemName", AddListItemName.UNDEFINED);
      }
      if (this.arguments.containsKey("addMethod")) {
        AddMethod addMethod = (AddMethod) this.arguments.get("addMethod");
        if (Parcelable.class.isAssignableFrom(AddMethod.class) || addMethod == null) {
          __outArguments.putParcelable("addMethod", (Parcelable) Parcelable.class.cast(addMethod));
        } else if (Serializable.class.isAssignableFrom(AddMethod.class)) {
          __outArguments.putSerializable("addMethod", (Serializable) Serializable.class.cast(addMethod));
        } else {
          throw new UnsupportedOperationException(AddMethod.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // Same default rule as the list item name: with no stored value the Bundle carries
        // AddMethod.UNDEFINED.
        __outArguments.putSerializable("addMethod", AddMethod.UNDEFINED);
      }
      if (this.arguments.containsKey("basketProduct")) {
        Parcelable parcelable = (Parcelable) this.arguments.get("basketProduct");
        if (Parcelable.class.isAssignableFrom(Parcelable.class) || parcelable == null) {
          __outArguments.putParcelable("basketProduct", (Parcelable) Parcelable.class.cast(parcelable));
        } else if (Serializable.class.isAssignableFrom(Parcelable.class)) {
          __outArguments.putSerializable("basketProduct", (Serializable) Serializable.class.cast(parcelable));
        } else {
          throw new UnsupportedOperationException(Parcelable.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // The key is written with a null value, so the receiving Bundle reports that it contains
        // basketProduct even though the value is null.
        __outArguments.putSerializable("basketProduct", null);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // NavController uses this id to find the destination, and equals and hashCode include it.
      return R.id.action_nav_productlist_to_pdp_start;
    }

    @SuppressWarnings("unchecked")
    public Parcelable getProduct() {
      // Never null for an instance built through toPdpStart, because the constructor rejects a
      // null product.
      return (Parcelable) this.arguments.get("product");
    }

    @SuppressWarnings("unchecked")
    public boolean isSendToBasketOnAdd() {
      // Unboxing a missing entry would throw NullPointerException, but the constructor always
      // stores this key.
      return (boolean) this.arguments.get("sendToBasketOnAdd");
    }

    /**
     * This getter and the next two read the map, not the Bundle. With no value stored they return
     * null, while getArguments sends UNDEFINED or null to the destination.
     */
    @SuppressWarnings("unchecked")
    public AddListItemName getListItemName() {
      return (AddListItemName) this.arguments.get("listItemName");
    }

    @SuppressWarnings("unchecked")
    public AddMethod getAddMethod() {
      return (AddMethod) this.arguments.get("addMethod");
    }

    @SuppressWarnings("unchecked")
    public Parcelable getBasketProduct() {
      return (Parcelable) this.arguments.get("basketProduct");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavProductlistToPdpStart that = (ActionNavProductlistToPdpStart) object;
      // Key presence is compared before values, so an instance holding an explicit null differs
      // from one lacking the key, even though both getters return null.
      if (this.arguments.containsKey("product") != that.arguments.containsKey("product")) {
        return false;
      }
      // Product equality delegates to the Parcelable's own equals method.
      if (getProduct() != null ? !getProduct().equals(that.getProduct()) : that.getProduct() != null) {
        return false;
      }
      if (this.arguments.containsKey("sendToBasketOnAdd") != that.arguments.containsKey("sendToBasketOnAdd")) {
        return false;
      }
      if (isSendToBasketOnAdd() != that.isSendToBasketOnAdd()) {
        return false;
      }
      if (this.arguments.containsKey("listItemName") != that.arguments.containsKey("listItemName")) {
        return false;
      }
      if (getListItemName() != null ? !getListItemName().equals(that.getListItemName()) : that.getListItemName() != null) {
        return false;
      }
      if (this.arguments.containsKey("addMethod") != that.arguments.containsKey("addMethod")) {
        return false;
      }
      if (getAddMethod() != null ? !getAddMethod().equals(that.getAddMethod()) : that.getAddMethod() != null) {
        return false;
      }
      if (this.arguments.containsKey("basketProduct") != that.arguments.containsKey("basketProduct")) {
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
      // Folds each getter in with the 31 multiplier, over the same fields equals compares. For a
      // product hash of 5 and the flag true, 31*1+5=36, then 31*36+1=1117, and each null getter
      // after that multiplies by 31 and adds 0.
      int result = 1;
      result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
      result = 31 * result + (isSendToBasketOnAdd() ? 1 : 0);
      result = 31 * result + (getListItemName() != null ? getListItemName().hashCode() : 0);
      result = 31 * result + (getAddMethod() != null ? getAddMethod().hashCode() : 0);
      result = 31 * result + (getBasketProduct() != null ? getBasketProduct().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints through the getters, so the three optional fields show null rather than the
      // defaults placed in the Bundle.
      return "ActionNavProductlistToPdpStart(actionId=" + getActionId() + "){"
          + "product=" + getProduct()
          + ", sendToBasketOnAdd=" + isSendToBasketOnAdd()
          + ", listItemName=" + getListItemName()
          + ", addMethod=" + getAddMethod()
          + ", basketProduct=" + getBasketProduct()
          + "}";
    }
  }
}
