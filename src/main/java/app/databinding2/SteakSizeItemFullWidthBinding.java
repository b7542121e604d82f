/*
 * Declares the views of a full-width steak size item: price and calorie text, a selected check
 * icon, a selector box, the root layout and the weight text. The class is abstract. Both inflate
 * overloads inflate steak_size_item_full_width with no parent and without attaching, through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalor.texasroadhouse.R;

public abstract class SteakSizeItemFullWidthBinding extends androidx.databinding.ViewDataBinding {


    public final TextView priceCalText;
    public final ImageView selectedCheckIcon;
    public final RelativeLayout selectorBox;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final TextView weightText;

    /**
     * Two TextView parameters (price/cal and weight) share a type; swapping them compiles but
     * shows each value in the other's view.
     */
    protected SteakSizeItemFullWidthBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , TextView priceCalText
        , ImageView selectedCheckIcon
        , RelativeLayout selectorBox
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , TextView weightText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceCalText = priceCalText;
        this.selectedCheckIcon = selectedCheckIcon;
        this.selectorBox = selectorBox;
        this.rootLayout = rootLayout;
        this.weightText = weightText;
    }


    /**
     * Delegates with a null component.
     */
    public static SteakSizeItemFullWidthBinding inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * With a null parent the root gets no parent layout params; the caller adds it to a container.
     */
    public static SteakSizeItemFullWidthBinding inflate(LayoutInflater inflater,
            Object component) {
        return (SteakSizeItemFullWidthBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater,
            R.layout.steak_size_item_full_width, null, false, component);
    }
}
