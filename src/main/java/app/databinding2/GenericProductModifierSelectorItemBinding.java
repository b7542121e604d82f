/*
 * Base type for the product-modifier selector item layout, exposing five non-null view references
 * and the factories that inflate the layout. Subclasses supply the views through the protected
 * constructor. Both inflate overloads cast whatever ViewDataBinding.inflateInternal builds for
 * this layout id, so a layout mapped to a different binding class would throw ClassCastException.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.productV2.components.GenericProductModifierView;

public abstract class GenericProductModifierSelectorItemBinding extends ViewDataBinding {
    // View
    @NonNull public final GenericProductModifierView modifierView;
    @NonNull public final Group modifierGroup;
    @NonNull public final TextView nameText;
    @NonNull public final TextView priceText;
    @NonNull public final TextView quantityText;

    //////////////////////////////////////////////////////////////////
    /* FACTORIES */
    //////////////////////////////////////////////////////////////////

    @NonNull
    public static GenericProductModifierSelectorItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static GenericProductModifierSelectorItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal adds the inflated view to root only when attachToRoot is true; root can
        // be null when not attaching.
        return (GenericProductModifierSelectorItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.generic_product_modifier_selector_item, root, attachToRoot, component);
    }

    //////////////////////////////////////////////////////////////////
    /* LIFECYCLE */
    //////////////////////////////////////////////////////////////////

    protected GenericProductModifierSelectorItemBinding(Object component, View view, int localFieldCount, TextView nameText, GenericProductModifierView modifierView, TextView priceText, TextView quantityText, Group modifierGroup) {
        // localFieldCount tells ViewDataBinding how many observable slots to reserve for the
        // subclass.
        super(component, view, localFieldCount);
        this.modifierView = modifierView;
        this.modifierGroup = modifierGroup;
        this.nameText = nameText;
        this.priceText = priceText;
        this.quantityText = quantityText;
    }
}
