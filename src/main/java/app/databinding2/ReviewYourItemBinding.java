/*
 * Declares the four view fields shared by bindings of one item layout, and static inflate helpers
 * that ask the data binding runtime for the concrete binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public abstract class ReviewYourItemBinding extends ViewDataBinding {
    public final TextView itemTitle;
    public final TextView itemSubtitle;
    public final ConstraintLayout itemLayout;
    public final TextView itemPrice;

    /**
     * Subclasses pass the located views here. localFieldCount goes straight to ViewDataBinding.
     */
    protected ReviewYourItemBinding(Object bindingComponent, View root, int localFieldCount, TextView itemTitle, TextView itemSubtitle, ConstraintLayout itemLayout, TextView itemPrice) {
        super(bindingComponent, root, localFieldCount);
        this.itemTitle = itemTitle;
        this.itemSubtitle = itemSubtitle;
        this.itemLayout = itemLayout;
        this.itemPrice = itemPrice;
    }

    public static ReviewYourItemBinding inflate(LayoutInflater inflater) {
        // DataBindingUtil.getDefaultComponent() runs before delegating, and the binding component is null.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static ReviewYourItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and no attach. The runtime picks the binding class registered
        // for this layout, and the cast assumes that class extends this type.
        return (ReviewYourItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.review_your_item, null, false, bindingComponent);
    }
}
