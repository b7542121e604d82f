/*
 * Abstract data-binding holder for the fragment_order_list layout, exposing a FrameLayout and a
 * RecyclerView.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;

public abstract class FragmentOrderListBinding extends ViewDataBinding {
    public final FrameLayout frame;

    public final RecyclerView recycler;

    protected FragmentOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout frame, RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.recycler = recycler;
    }

    public static FragmentOrderListBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static FragmentOrderListBinding bind(View view, Object component) {
        // ViewDataBinding.bind picks the binding class registered for this layout id, so the view
        // must be the layout's root. The cast assumes the registered class extends this one.
        return (FragmentOrderListBinding) ViewDataBinding.bind(component, view, R.layout.fragment_order_list);
    }
}
