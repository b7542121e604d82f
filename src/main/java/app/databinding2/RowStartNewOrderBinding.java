/*
 * Abstract binding for the start new order row, whose only exposed view is an EmptyStateView.
 * inflate lets the library inflate the row layout and choose the concrete class, passing a null
 * binding component and returning the result under this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;
import com.seltatix.toolkit.views.EmptyStateView;

public abstract class RowStartNewOrderBinding extends ViewDataBinding {

    public final EmptyStateView emptyStateView;

    protected RowStartNewOrderBinding(Object obj, View view, int i, EmptyStateView emptyStateView) {
        super(obj, view, i);
        this.emptyStateView = emptyStateView;
    }

    public static RowStartNewOrderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(layoutInflater, viewGroup, attachToParent, null);
    }

    public static RowStartNewOrderBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // The cast relies on the library mapping row_start_new_order to a subclass of this class.
        return (RowStartNewOrderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.row_start_new_order, viewGroup, attachToParent, obj);
    }
}
