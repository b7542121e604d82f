/*
 * Declares the data-binding class for a row whose layout is R.layout.row_no_favorite_orders and
 * exposes a single EmptyStateView. Both inflate overloads reach ViewDataBinding.inflateInternal,
 * which returns the concrete binding registered for that layout. The field name and layout name
 * differ, so search by the layout resource when tracing usages.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;
import com.seltatix.toolkit.views.EmptyStateView;

public abstract class RowNoAlleVexBinding extends ViewDataBinding {
  @NonNull
  public final EmptyStateView emptyState;

  /**
   * A concrete subclass passes the EmptyStateView it found and the number of observable fields it
   * watches.
   */
  protected RowNoAlleVexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyStateView emptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
  }

  @NonNull
  public static RowNoAlleVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so most callers need only the three-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowNoAlleVexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RowNoAlleVexBinding>inflateInternal(inflater, R.layout.row_no_favorite_orders, root, attachToRoot, component);
  }
}
