/*
 * Base binding for a dialog layout that shows an icon, a title, an action button and a
 * recommendations view. It offers static helpers that inflate the layout resource into a binding.
 * Both helpers end in ViewDataBinding.inflateInternal, and the three-argument form passes a null
 * binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.recommendations.RecommendationsView;

public abstract class CrossSellsDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final RecommendationsView recommendationsView;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Each view is assigned once into a final field. The component, root and local field count go
     * to the base class unchanged.
     */
    protected CrossSellsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconView, AppCompatButton actionButton, RecommendationsView recommendationsView, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.recommendationsView = recommendationsView;
        this.titleText = titleText;
    }

    @NonNull
    public static CrossSellsDialogBinding inflateCrossSells(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflateCrossSells(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CrossSellsDialogBinding inflateCrossSells(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // Inflates fragment_cross_sells_dialog; root and attachToRoot have their usual
        // LayoutInflater meaning, so with attachToRoot true the tree is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cross_sells_dialog, root, attachToRoot, _bindingComponent);
    }
}
