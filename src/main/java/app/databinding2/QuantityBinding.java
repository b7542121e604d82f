/*
 * Base binding for an increment and decrement quantity control: two image buttons, a text view for
 * the count and the enclosing linear layout. Static helpers either bind an existing view tree or
 * inflate the layout resource. The overloads without a component pass null to the overloads that
 * take one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

public abstract class QuantityBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton decreaseButton;
    @NonNull
    public final ImageButton increaseButton;
    @NonNull
    public final DrabeLioTextView quantityText;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The views arrive already found and are stored in final fields; the base class receives the
     * root separately.
     */
    protected QuantityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton decreaseButton, ImageButton increaseButton, DrabeLioTextView quantityText, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.decreaseButton = decreaseButton;
        this.increaseButton = increaseButton;
        this.quantityText = quantityText;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static QuantityBinding bindQuantity(@NonNull View root) {
        DataBindingUtil.getDefaultComponent();
        return bindQuantity(root, null);
    }

    @NonNull
    public static QuantityBinding bindQuantity(@NonNull View root, @Nullable Object _bindingComponent) {
        // Binds root as the quantity layout. The result is cast, so the layout must map to a
        // QuantityBinding subclass.
        return (QuantityBinding) ViewDataBinding.bind(_bindingComponent, root, R.layout.layout_increment_decrement_quantity);
    }

    @NonNull
    public static QuantityBinding inflateQuantity(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateQuantity(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static QuantityBinding inflateQuantity(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // Uses the same layout resource as bindQuantity, so both paths produce the same kind of
        // binding.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_increment_decrement_quantity, root, attachToRoot, _bindingComponent);
    }
}
