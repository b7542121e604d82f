/*
 * Abstract data-binding holder for an empty-order row whose only exposed view is an empty-state
 * view. The three-argument inflate passes a null component to the four-argument one, which
 * inflates the row layout through inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;
import com.seltatix.toolkit.views.EmptyStateView;

public abstract class NoOrderRowBinding extends ViewDataBinding {
  public final EmptyStateView emptyStateView;

  /**
   * NoOrderRowBindingImpl passes the layout root itself as this view.
   */
  protected NoOrderRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyStateView emptyStateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateView = emptyStateView;
  }

  public static NoOrderRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // the default component is fetched but not passed on
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static NoOrderRowBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<NoOrderRowBinding>inflateInternal(inflater, R.layout.row_no_order, root, attachToRoot, component);
  }
}
