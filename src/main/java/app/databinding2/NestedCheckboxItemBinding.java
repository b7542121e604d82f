/*
 * Declares the data-binding class for a nested checkbox row holding a label TextView and an
 * AppCompatCheckBox. Both inflate overloads go through ViewDataBinding.inflateInternal for
 * R.layout.nested_checkbox_item, which returns the concrete binding the library maps to that
 * layout. Callers get the abstract type and use its two public fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public abstract class NestedCheckboxItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nestedLabel;

  @NonNull
  public final AppCompatCheckBox nestedCheckBox;

  /**
   * A concrete subclass supplies the two views found during inflation and the count of observable
   * fields it tracks.
   */
  protected NestedCheckboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nestedLabel, AppCompatCheckBox nestedCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nestedLabel = nestedLabel;
    this.nestedCheckBox = nestedCheckBox;
  }

  @NonNull
  public static NestedCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers without one can use the shorter form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NestedCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; either way the return value is the binding,
    // not a view.
    return ViewDataBinding.<NestedCheckboxItemBinding>inflateInternal(inflater, R.layout.nested_checkbox_item, root, attachToRoot, component);
  }
}
