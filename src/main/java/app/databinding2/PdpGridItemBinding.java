/*
 * Abstract data-binding base for the pdp_grid_item layout, exposing seven views as public final
 * fields filled by a subclass constructor. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which inflates that layout and returns its binding. The cast
 * requires that binding to be a PdpGridItemBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;

public abstract class PdpGridItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView favoriteIcon;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView badgeText;

    protected PdpGridItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView nameText, TextView priceText, ImageView imageView, TextView badgeText,
            ImageView favoriteIcon, ConstraintLayout container, TextView labelText
    ) {
        // Parameter order differs from field order: for example, nameText comes first and
        // container sixth. A subclass must therefore pass views in this parameter order.
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.priceText = priceText;
        this.imageView = imageView;
        this.badgeText = badgeText;
        this.favoriteIcon = favoriteIcon;
        this.container = container;
        this.labelText = labelText;
    }

    @NonNull
    public static PdpGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // This overload passes a null component, so it matches calling the four-argument overload
        // with null.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static PdpGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PdpGridItemBinding) ViewDataBinding
                .inflateInternal(inflater, R.layout.pdp_grid_item, root, attachToRoot, bindingComponent);
    }
}
