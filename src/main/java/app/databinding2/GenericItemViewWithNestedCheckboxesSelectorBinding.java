/*
 * Abstract data-binding holder for a product modifier block with a title, a completion status text
 * and a nested checkbox options view. Both inflate overloads end in inflateInternal with the
 * selector layout, and the three-argument form passes a null component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.productV2.components.nested.NestedCheckboxProductModifierView;

public abstract class GenericItemViewWithNestedCheckboxesSelectorBinding extends ViewDataBinding {
  public final TextView completionStatusText;

  public final TextView modifierTitle;

  public final NestedCheckboxProductModifierView nestedOptions;

  /**
   * completionStatusText comes before modifierTitle and both are TextViews, so a subclass that
   * swaps them still compiles but binds each field to the other view.
   */
  protected GenericItemViewWithNestedCheckboxesSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView completionStatusText, TextView modifierTitle,
      NestedCheckboxProductModifierView nestedOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completionStatusText = completionStatusText;
    this.modifierTitle = modifierTitle;
    this.nestedOptions = nestedOptions;
  }

  public static GenericItemViewWithNestedCheckboxesSelectorBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // the default component is fetched but not passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static GenericItemViewWithNestedCheckboxesSelectorBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and returns the
    // binding for its root, typed by the explicit generic argument.
    return ViewDataBinding.<GenericItemViewWithNestedCheckboxesSelectorBinding>inflateInternal(inflater, R.layout.generic_item_view_with_nested_checkboxes_selector, root, attachToRoot, component);
  }
}
