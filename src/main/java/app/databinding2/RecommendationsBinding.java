/*
 * Base binding for a recommendations section with a title, a list of items, and next and previous
 * navigation images. The item list is held in a protected raw List that subclasses set through
 * setItems.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class RecommendationsBinding extends ViewDataBinding {

    /**
     * Null until setItems runs; the element type is not checked.
     */
    protected List items;
    @NonNull
    public final AppCompatImageView navigateNextButton;
    @NonNull
    public final AppCompatImageView navigatePreviousButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recommendationsRecycler;
    @NonNull
    public final AppCompatTextView recommendationsTitle;

    protected RecommendationsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView navigateNextButton, AppCompatImageView navigatePreviousButton, androidx.recyclerview.widget.RecyclerView recommendationsRecycler, AppCompatTextView recommendationsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigateNextButton = navigateNextButton;
        this.navigatePreviousButton = navigatePreviousButton;
        this.recommendationsRecycler = recommendationsRecycler;
        this.recommendationsTitle = recommendationsTitle;
    }

    /**
     * Implementations store the list in items and request a rebind; null is accepted.
     */
    public abstract void setItems(@Nullable List items);
}
