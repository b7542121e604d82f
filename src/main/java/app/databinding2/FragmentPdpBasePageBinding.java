/*
 * Declares typed references to the views of the fragment_pdp_base_page layout, as final fields set
 * once through the protected constructor. Two of them, QuantityBinding and TextInputFormBinding,
 * are nested bindings for included layouts rather than views. Callers get an instance through
 * either bind overload. Both end in ViewDataBinding.bind with this layout id and cast the result,
 * so the object the library returns must be a subclass of this type.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.components.AddToFavoriteButton;
import com.seltatix.apps.stock.views.order.productV2.components.PDPAdvanceButton;

/**
 * Abstract holder for the product page layout. Instances come from ViewDataBinding.bind for
 * fragment_pdp_base_page, cast to this type.
 */
public abstract class FragmentPdpBasePageBinding extends ViewDataBinding {

  public final PDPAdvanceButton pdpAdvanceButton;

  public final ImageView image;

  public final TextView title;

  public final NestedScrollView scrollView;

  public final RecyclerView optionsRecyclerView;

  public final ConstraintLayout contentLayout;

  public final RecyclerView relatedRecyclerView;

  public final AddToFavoriteButton addToFavoriteButton;

  public final Barrier barrier;

  public final TextView labelText;

  public final TextView descriptionText;

  public final ImageView iconImage;

  public final TextView summaryText;

  /**
   * A binding for an included layout rather than a plain view; the views inside that include are
   * reached through its own fields.
   */
  public final QuantityBinding productOptionsBinding;

  public final CardView cardView;

  /**
   * Like productOptionsBinding, this is a nested binding for an included layout, here of the
   * TextInputFormBinding type.
   */
  public final TextInputFormBinding includedBinding;

  protected FragmentPdpBasePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PDPAdvanceButton pdpAdvanceButton, ImageView image, TextView title, NestedScrollView scrollView,
      RecyclerView optionsRecyclerView, ConstraintLayout contentLayout,
      RecyclerView relatedRecyclerView, AddToFavoriteButton addToFavoriteButton, Barrier barrier,
      TextView labelText, TextView descriptionText, ImageView iconImage, TextView summaryText,
      QuantityBinding productOptionsBinding, CardView cardView,
      TextInputFormBinding includedBinding) {
    // The super call must run first. _localFieldCount tells ViewDataBinding how many observable
    // fields this binding tracks and is passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.pdpAdvanceButton = pdpAdvanceButton;
    this.image = image;
    this.title = title;
    this.scrollView = scrollView;
    this.optionsRecyclerView = optionsRecyclerView;
    this.contentLayout = contentLayout;
    this.relatedRecyclerView = relatedRecyclerView;
    this.addToFavoriteButton = addToFavoriteButton;
    this.barrier = barrier;
    this.labelText = labelText;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.summaryText = summaryText;
    this.productOptionsBinding = productOptionsBinding;
    this.cardView = cardView;
    this.includedBinding = includedBinding;
  }

  /**
   * This overload calls DataBindingUtil.getDefaultComponent() first, then binds with a null component.
   */
  public static FragmentPdpBasePageBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public static FragmentPdpBasePageBinding bind(View view, Object component) {
    // The layout id selects which registered binding the library builds for the view; the cast
    // holds only when that binding is a subclass of this class.
    return (FragmentPdpBasePageBinding) ViewDataBinding.bind(component, view, R.layout.fragment_pdp_base_page);
  }
}
