/*
 * Data binding for row_dropdown_later_time, exposing its one time text view; both inflate methods
 * go through ViewDataBinding.inflateInternal with that fixed layout id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public abstract class DropdownLaterTimeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView time;

  /**
   * Subclasses supply the time view already resolved from the inflated tree, along with the base
   * class's component, root and observed-field count.
   */
  protected DropdownLaterTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatTextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.time = time;
  }

  public static DropdownLaterTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component so both overloads share one inflate path.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static DropdownLaterTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.row_dropdown_later_time, root, attachToRoot, component);
  }
}
