/*
 * Declares the abstract data-binding class for pdp_grid_selector_item, holding a GridSelectionView
 * and three TextViews. Its inflate methods ask the data binding library to inflate that layout and
 * return the binding the library creates for it, typed as this class. The fields are set once in
 * the constructor and never change.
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
import com.seltatix.apps.stock.views.order.productV2.components.GridSelectionView;

public abstract class PdpGridSelectorItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView priceText;

  @NonNull
  public final GridSelectionView gridSelectionView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount tells ViewDataBinding how many local observable fields to track. The views
   * arrive already found, so this constructor only stores them.
   */
  protected PdpGridSelectorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView priceText, GridSelectionView gridSelectionView, TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.gridSelectionView = gridSelectionView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static PdpGridSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // Delegates to the overload below, passing no component.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static PdpGridSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Unlike the view bindings here, this method hands attachToParent straight to the library
    // instead of attaching by hand.
    return ViewDataBinding.<PdpGridSelectorItemBinding>inflateInternal(inflater, R.layout.pdp_grid_selector_item, parent, attachToParent, component);
  }
}
