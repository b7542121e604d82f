/*
 * Abstract data-binding type; the data binding runtime supplies the concrete class, builds it from
 * R.layout.elvetro_grid_item and fills the two final fields. Both inflate overloads end in
 * inflateInternal with a null parent and attachToParent false, so the returned root is detached
 * and its layout parameters come from no parent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

/**
 * Typed references to the icon and label of one elvetro grid cell.
 */
public abstract class ElvetroGridItemBinding extends ViewDataBinding {

  public final ImageView icon;

  public final TextView label;

  protected ElvetroGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public static ElvetroGridItemBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * The cast assumes the runtime maps this layout to a subclass of this type.
   */
  public static ElvetroGridItemBinding inflate(LayoutInflater inflater,
                                                Object _bindingComponent) {
    return (ElvetroGridItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.elvetro_grid_item, null, false, _bindingComponent);
  }
}
