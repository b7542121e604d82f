/*
 * Base type for the order product row layout, exposing the name, price, quantity and details views
 * and the factories that inflate the layout. Subclasses pass the views through the protected
 * constructor. Both inflate overloads end in a cast of what ViewDataBinding.inflateInternal builds
 * for this layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public abstract class RowOrderProductBinding extends ViewDataBinding {
    // Views
    @NonNull public final TextView nameText;
    @NonNull public final AppCompatTextView priceText;
    @NonNull public final AppCompatTextView quantityText;
    @NonNull public final TextView detailsText;

    //////////////////////////////////////////////////////////////////
    /* FACTORIES */
    //////////////////////////////////////////////////////////////////

    @NonNull
    public static RowOrderProductBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Passes a null component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static RowOrderProductBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // If the binding built for this layout does not extend RowOrderProductBinding, this cast
        // throws ClassCastException.
        return (RowOrderProductBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_order_product, root, attachToRoot, component);
    }

    //////////////////////////////////////////////////////////////////
    /* LIFECYCLE */
    //////////////////////////////////////////////////////////////////

    protected RowOrderProductBinding(Object component, View view, int localFieldCount, TextView nameText, AppCompatTextView priceText, AppCompatTextView quantityText, TextView detailsText) {
        // localFieldCount is the number of observable slots the subclass needs; the views are
        // stored exactly as passed.
        super(component, view, localFieldCount);
        this.nameText = nameText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.detailsText = detailsText;
    }
}
