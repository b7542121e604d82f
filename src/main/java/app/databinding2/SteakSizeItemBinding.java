/*
 * Abstract data-binding base for the steak_size_item layout. It exposes a price text, a
 * selected-check icon, a selector box, a ConstraintLayout and a weight text. Both inflate
 * overloads create the layout with no parent and unattached. The one-argument form forwards a null
 * binding component to the two-argument form.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public abstract class SteakSizeItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView priceCalText;

  @NonNull
  public final ImageView selectedCheckIcon;

  @NonNull
  public final RelativeLayout selectorBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView weightText;

  protected SteakSizeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView priceCalText, ImageView selectedCheckIcon, RelativeLayout selectorBox,
      ConstraintLayout rootLayout, TextView weightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceCalText = priceCalText;
    this.selectedCheckIcon = selectedCheckIcon;
    this.selectorBox = selectorBox;
    this.rootLayout = rootLayout;
    this.weightText = weightText;
  }

  @NonNull
  public static SteakSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
      DataBindingUtil.getDefaultComponent();
      return inflate(inflater, null);
  }

  @NonNull
  public static SteakSizeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.steak_size_item, null, false, component);
  }

}
