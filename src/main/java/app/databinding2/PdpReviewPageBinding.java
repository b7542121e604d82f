/*
 * Declares the views and nested bindings of a product review page layout as an abstract data
 * binding. Static entry points obtain the concrete binding for that layout. bind ignores the
 * default component it fetches and delegates to bindWithComponent with a null component.
 * bindWithComponent asks ViewDataBinding to create the binding for the given view and casts the
 * result.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.components.AddToFavoriteButton;
import com.seltatix.apps.stock.views.order.productV2.components.PDPAdvanceButton;
import com.seltatix.apps.stock.views.order.productV2.components.ReviewYourItemView;

/**
 * Subclasses must supply the abstract ViewDataBinding behaviour such as executeBindings and
 * invalidateAll. This class only stores what its constructor receives.
 */
public abstract class PdpReviewPageBinding extends ViewDataBinding {

  @NonNull
  public final PDPAdvanceButton advanceButton;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView modifierCategoriesRecycler;

  @NonNull
  public final AddToFavoriteButton addToFavoriteButton;

  /**
   * quantityContainer, topNavigationBar and orderSummary are binding objects for nested layouts,
   * not views, even though they sit alongside plain view fields.
   */
  @NonNull
  public final QuantityBinding quantityContainer;

  @NonNull
  public final ReviewYourItemView reviewYourItem;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LayoutIncrementDecrementQuantityBinding topNavigationBar;

  @NonNull
  public final TextInputFormBinding orderSummary;

  protected PdpReviewPageBinding(@Nullable Object component, @NonNull View root_,
      int localFieldCount, @NonNull PDPAdvanceButton advanceButton,
      @NonNull NestedScrollView content, @NonNull TextView titleText,
      @NonNull RecyclerView modifierCategoriesRecycler,
      @NonNull AddToFavoriteButton addToFavoriteButton,
      @NonNull QuantityBinding quantityContainer, @NonNull ReviewYourItemView reviewYourItem,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView priceText,
      @NonNull LayoutIncrementDecrementQuantityBinding topNavigationBar,
      @NonNull TextInputFormBinding orderSummary) {
    // localFieldCount goes straight to ViewDataBinding, which sizes its per-field listener storage
    // from it.
    super(component, root_, localFieldCount);
    this.advanceButton = advanceButton;
    this.content = content;
    this.titleText = titleText;
    this.modifierCategoriesRecycler = modifierCategoriesRecycler;
    this.addToFavoriteButton = addToFavoriteButton;
    this.quantityContainer = quantityContainer;
    this.reviewYourItem = reviewYourItem;
    this.rootLayout = rootLayout;
    this.priceText = priceText;
    this.topNavigationBar = topNavigationBar;
    this.orderSummary = orderSummary;
  }

  @NonNull
  public static PdpReviewPageBinding bind(@NonNull View view) {
    // The returned component is not used, and bindWithComponent below always receives null.
    DataBindingUtil.getDefaultComponent();
    return bindWithComponent(view, null);
  }

  @Nullable
  public static PdpReviewPageBinding bindWithComponent(@NonNull View view, @Nullable Object o) {
    // This cast throws ClassCastException if what ViewDataBinding.bind returns for this layout id
    // is not a PdpReviewPageBinding.
    return ((PdpReviewPageBinding)ViewDataBinding.bind(o, view, R.layout.fragment_pdp_review_page));
  }
}
