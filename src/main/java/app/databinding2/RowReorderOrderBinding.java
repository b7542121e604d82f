/*
 * Abstract data-binding base for the row_reorder_order_view layout, with twenty-two views as
 * public final fields plus a protected OrderItemActions view model. Subclasses supply the views
 * through the constructor and implement setViewModel. Both inflate overloads go through
 * ViewDataBinding.inflateInternal and cast the result, so the binding it returns for that layout
 * must extend this class.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.OrderItemActions;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public abstract class RowReorderOrderBinding extends ViewDataBinding {

    /**
     * Field declaration order differs from the constructor's parameter order. When passing views,
     * match the parameter list, not this list.
     */
    @NonNull
    public final DrabeLioButton actionButton;
    @NonNull
    public final AppCompatImageView arrowIcon;
    @NonNull
    public final Barrier buttonsBarrier;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final Group completedGroup;
    @NonNull
    public final DrabeLioButton footerButton;
    @NonNull
    public final DrabeLioButton cancelButton;
    @NonNull
    public final View divider;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final Group inProgressGroup;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final DrabeLioButton primaryButton;
    @NonNull
    public final RecyclerView productsRecycler;
    @NonNull
    public final DrabeLioButton reorderButton;
    @NonNull
    public final DrabeLioButton secondaryButton;
    @NonNull
    public final View separator;
    @NonNull
    public final Space spacer;
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView totalText;
    /**
     * Starts null, and nothing in this class assigns it, so its value depends on the subclass's
     * setViewModel.
     */
    protected OrderItemActions viewModel;

    /**
     * Views are passed by position, and many share a type: six DrabeLioButtons, three
     * AppCompatImageViews and three AppCompatTextViews. A reordered parameter still compiles but
     * binds the wrong view.
     */
    protected RowReorderOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView titleText, Barrier buttonsBarrier, DrabeLioButton primaryButton,
            AppCompatTextView subtitleText, View divider, DrabeLioButton secondaryButton,
            View separator, AppCompatImageView iconImage, Group inProgressGroup,
            Group completedGroup, Guideline startGuideline, TextView labelText,
            AppCompatImageView arrowIcon, DrabeLioButton reorderButton, CardView cardView,
            DrabeLioButton cancelButton, AppCompatImageView statusIcon,
            RecyclerView productsRecycler, DrabeLioButton actionButton, Space spacer,
            AppCompatTextView totalText, DrabeLioButton footerButton
    ) {
        // The local field count is passed straight to ViewDataBinding, which sizes its tracking of
        // observed fields by it.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies one parameter into the field of the same name, so which view a
        // field exposes depends wholly on the caller's argument order.
        this.titleText = titleText;
        this.buttonsBarrier = buttonsBarrier;
        this.primaryButton = primaryButton;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.secondaryButton = secondaryButton;
        this.separator = separator;
        this.iconImage = iconImage;
        this.inProgressGroup = inProgressGroup;
        this.completedGroup = completedGroup;
        this.startGuideline = startGuideline;
        this.labelText = labelText;
        this.arrowIcon = arrowIcon;
        this.reorderButton = reorderButton;
        this.cardView = cardView;
        this.cancelButton = cancelButton;
        this.statusIcon = statusIcon;
        this.productsRecycler = productsRecycler;
        this.actionButton = actionButton;
        this.spacer = spacer;
        this.totalText = totalText;
        this.footerButton = footerButton;
    }

    /**
     * Accepts null, per its annotation, so an implementation must handle a null view model.
     */
    public abstract void setViewModel(
            @Nullable OrderItemActions viewModel);

    @NonNull
    public static RowReorderOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component, so both overloads inflate the same layout the same way
        // when no component is given.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static RowReorderOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a null root, attachToRoot has no effect in the inflater, and the view comes back
        // unattached.
        return (RowReorderOrderBinding) ViewDataBinding
                .inflateInternal(inflater, com.quavalor.texasroadhouse.R.layout.row_reorder_order_view,
                        root, attachToRoot, bindingComponent);
    }

}
