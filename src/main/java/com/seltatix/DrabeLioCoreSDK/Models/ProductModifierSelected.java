/*
 * Pairs a ProductModifier with how many of it were chosen, and is marked for Parceler so the
 * matching wrapper can parcel it. The static helper turns a list of selections into one display
 * string, and equality looks at the modifier alone.
 */
package com.seltatix.DrabeLioCoreSDK.Models;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

import rx.Observable;
import rx.functions.Func1;

@Parcel
public class ProductModifierSelected {

  public ProductModifier productModifier;
  public int quantity;

  public ProductModifierSelected() {
  }

  public ProductModifierSelected(ProductModifier productModifier, int quantity) {
    super();
    this.productModifier = productModifier;
    this.quantity = quantity;
  }

  /**
   * Example: Cheese with quantity 2, None with quantity 1 and Bacon with quantity 1 give "Cheese
   * (x2), Bacon"; an empty list, or one where every label contains "none" in any case, gives "".
   * Filtering runs after the quantity suffix is added, so "None (x3)" is dropped too.
   */
  public static String commaSeparatedModifiersNames(List<ProductModifierSelected> selectedModifiers) {
    int count = selectedModifiers.size();
    String[] strings = new String[count];

    // label each modifier, adding its quantity when more than one is selected
    for (int i = 0; i < count; i++) {
      ProductModifierSelected modifier = selectedModifiers.get(i);
      if (modifier.quantity > 1) {
        strings[i] = modifier.productModifier.name + " (x" + modifier.quantity + ")";
      } else {
        strings[i] = modifier.productModifier.name;
      }
    }

    // leave out the "none" choices
    List<String> modifiersNames = Observable.from(strings).filter(new Func1<String, Boolean>() {
      @Override
      public Boolean call(String name) {
        return !name.toLowerCase().contains("none");
      }
    }).toList().toBlocking().firstOrDefault(new ArrayList<String>());

    if (modifiersNames.size() > 0) {
      // return all the remaining names as a single comma-separated string
      String description = TextUtils.join(", ", modifiersNames);
      return description;
    }
    return "";
  }

  @Override
  public String toString() {
    return "ProductModifierSelected" + " ( " + this.productModifier.toString() + " )";
  }

  @Override
  public boolean equals(Object obj) {
    // Two selections are equal when their modifiers are equal, whatever their quantities.
    if (obj instanceof ProductModifierSelected) {
      return ((ProductModifierSelected) obj).productModifier.equals(this.productModifier);
    }
    return false;
  }
}
