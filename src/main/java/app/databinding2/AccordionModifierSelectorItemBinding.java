/*
 * Binds an accordion-style modifier selector row. The constructor stores six view references once,
 * and they are never reassigned. The two static inflate methods build the view tree from
 * accordion_product_modifier_selector_item through the data binding library. The three-argument
 * form forwards to the four-argument form with a null component, so both paths end in
 * ViewDataBinding.inflateInternal. That call returns the binding the library maps to that layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.productV2.components.nested.NestedCardsProductModifierView;

public abstract class AccordionModifierSelectorItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryText;

  @NonNull
  public final ConstraintLayout itemDetails;

  @NonNull
  public final NestedCardsProductModifierView nestedOptions;

  @NonNull
  public final ImageView plusMinusButton;

  @NonNull
  public final RelativeLayout shadowedBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Subclasses pass each view already cast to its field type. _localFieldCount tells the base
   * class how many observable fields it must track.
   */
  protected AccordionModifierSelectorItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull TextView categoryText, @NonNull ConstraintLayout itemDetails,
      @NonNull NestedCardsProductModifierView nestedOptions, @NonNull ImageView plusMinusButton,
      @NonNull RelativeLayout shadowedBox, @NonNull ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryText = categoryText;
    this.itemDetails = itemDetails;
    this.nestedOptions = nestedOptions;
    this.plusMinusButton = plusMinusButton;
    this.shadowedBox = shadowedBox;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static AccordionModifierSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static AccordionModifierSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every binding created through this class inflates the same
    // layout, and the result is cast to this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.accordion_product_modifier_selector_item, root, attachToRoot, component);
  }
}
