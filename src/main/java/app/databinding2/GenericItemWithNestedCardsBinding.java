/*
 * Declares the data-binding class for a modifier row that shows a title, a completion-status text
 * and a NestedCardsProductModifierView. Both inflate overloads end in
 * ViewDataBinding.inflateInternal for R.layout.generic_item_view_with_nested_cards_selector. That
 * call returns the binding class the data-binding library maps to the layout, which in turn fills
 * these fields. The class is abstract; the library supplies the concrete instance.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.productV2.components.nested.NestedCardsProductModifierView;

public abstract class GenericItemWithNestedCardsBinding extends ViewDataBinding {
  @NonNull
  public final TextView completionStatusText;

  @NonNull
  public final TextView modifierTitle;

  @NonNull
  public final NestedCardsProductModifierView nestedOptions;

  /**
   * The concrete class passes the three views already found in the inflated layout;
   * _localFieldCount is the number of observable fields it watches.
   */
  protected GenericItemWithNestedCardsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView completionStatusText, TextView modifierTitle,
      NestedCardsProductModifierView nestedOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completionStatusText = completionStatusText;
    this.modifierTitle = modifierTitle;
    this.nestedOptions = nestedOptions;
  }

  @NonNull
  public static GenericItemWithNestedCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers without a custom component need only
    // the three-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GenericItemWithNestedCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned instance is typed as this abstract class; callers should not assume which
    // concrete subclass backs it.
    return ViewDataBinding.<GenericItemWithNestedCardsBinding>inflateInternal(inflater, R.layout.generic_item_view_with_nested_cards_selector, root, attachToRoot, component);
  }
}
