/*
 * Abstract data-binding base for the later_order_grid_item layout, exposing only its title text
 * view. Both inflate overloads create the layout with no parent and without attaching it; the
 * one-argument form passes a null binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public abstract class LaterOrderGridItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView titleText;

  protected LaterOrderGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  @NonNull
  public static LaterOrderGridItemBinding inflate(@NonNull LayoutInflater inflater) {
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, null);
  }

  @NonNull
  public static LaterOrderGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no container layout params are applied to the root, so the caller must
    // supply them when adding it somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.later_order_grid_item, null, false, component);
  }

}
