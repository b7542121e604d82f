/*
 * Holds four typed views of the steak size selector item and creates them by inflating
 * R.layout.steak_size_selector_item. inflate passes a null component to inflateWithComponent.
 * inflateWithComponent inflates through ViewDataBinding.inflateInternal and casts the binding it
 * returns to this type. The protected constructor stores the views passed by a subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.productV2.components.SteakSizeView;

public abstract class SteakSizeSelectorItemBinding extends ViewDataBinding {
    public final TextView priceText;
    public final TextView caloriesText;
    public final TextView nameText;
    public final SteakSizeView sizeSelector;

    protected SteakSizeSelectorItemBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView priceText,
            TextView caloriesText,
            TextView nameText,
            SteakSizeView sizeSelector) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceText = priceText;
        this.caloriesText = caloriesText;
        this.nameText = nameText;
        this.sizeSelector = sizeSelector;
    }

    /**
     * attachToRoot follows LayoutInflater: when true the new view is added to root, and when false
     * root only supplies layout parameters.
     */
    public static SteakSizeSelectorItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, root, attachToRoot, null);
    }

    public static SteakSizeSelectorItemBinding inflateWithComponent(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component) {
        // The cast throws ClassCastException if the binding built for this layout is not a
        // SteakSizeSelectorItemBinding.
        return (SteakSizeSelectorItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.steak_size_selector_item, root, attachToRoot, component);
    }
}
