/*
 * Declares the views of a basket recommendation row and two data-binding variables: an
 * ItemActionCallbacks handler and a Product2 item. The class is abstract. The setters are abstract
 * too, so a concrete subclass stores each variable and binds it to the views. inflate creates that
 * subclass through ViewDataBinding.inflateInternal for row_basket_recommendation, forwarding a
 * parent and an attach flag.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.list.callbacks.ItemActionCallbacks;
import app.location.Product2;

import com.quavalor.texasroadhouse.R;

public abstract class RowBasketRecommendationBinding extends androidx.databinding.ViewDataBinding {


    public final AppCompatButton addToBasketButton;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView itemNameText;
    public final AppCompatImageView itemImage;
    public final AppCompatTextView priceText;
    public final AppCompatTextView descriptionText;

    // variables
    protected ItemActionCallbacks actionHandler;
    /**
     * Like actionHandler, it is null until its setter runs, so binding expressions in a subclass
     * must handle null.
     */
    protected Product2 recommendation;

    protected RowBasketRecommendationBinding(Object _bindingComponent, View _root,
        int _localFieldCount
        , AppCompatButton addToBasketButton
        , ConstraintLayout rootLayout
        , AppCompatTextView itemNameText
        , AppCompatImageView itemImage
        , AppCompatTextView priceText
        , AppCompatTextView descriptionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToBasketButton = addToBasketButton;
        this.rootLayout = rootLayout;
        this.itemNameText = itemNameText;
        this.itemImage = itemImage;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
    }

    /**
     * Implemented by the concrete binding, which stores the handler for the row's actions.
     */
    public abstract void setActionHandler(ItemActionCallbacks actionHandler);

    /**
     * Implemented by the concrete binding, which stores the product whose data fills the name,
     * image, price and description views.
     */
    public abstract void setRecommendation(Product2 recommendation);


    public static RowBasketRecommendationBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() is called only on this path. Callers with a component use the four-argument
        // overload directly.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * With attachToRoot true, the inflater adds the row to root, which must then be non-null.
     */
    public static RowBasketRecommendationBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (RowBasketRecommendationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.row_basket_recommendation, root, attachToRoot, component);
    }

}
