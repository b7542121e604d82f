/*
 * Declares the data-binding class for pdp_advance_button_layout, holding its separator, button and
 * title views as final fields. The static inflate methods delegate to
 * ViewDataBinding.inflateInternal with that layout id and cast the result. The concrete subclass
 * created is therefore whatever data binding maps to that layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.texasroadhouse.R;

public abstract class PdpAdvanceButtonBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final View separatorView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    /**
     * Subclasses pass in the view references they mapped; _localFieldCount goes to the base class
     * unchanged.
     */
    protected PdpAdvanceButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View separatorView
        , Button actionButton
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separatorView = separatorView;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }
    @NonNull
    public static PdpAdvanceButtonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component is fetched, but the layout is inflated without a component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflateBindingWithComponent(inflater, root, attachToRoot,null);
    }

    @NonNull
    public static PdpAdvanceButtonBinding inflateBindingWithComponent(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
        // attachToRoot is passed through, so with true the inflated layout is added to root.
        return (PdpAdvanceButtonBinding)androidx.databinding.ViewDataBinding.inflateInternal(
                inflater, R.layout.pdp_advance_button_layout, root, attachToRoot, component);
    }

}
