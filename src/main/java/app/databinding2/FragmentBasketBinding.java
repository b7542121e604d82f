/*
 * Binds the basket screen's layout: it inflates or accepts a root ConstraintLayout and collects
 * thirteen typed child views into public final fields. Both inflate entry points funnel through
 * inflateWithGroup into bind, so bind is the one place where views are located and checked. A
 * binding is built only when every child is present. Otherwise bind throws naming the first
 * missing id, and no partial binding is ever returned.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.basket.AlcoholRestrictionView;
import com.seltatix.apps.stock.views.order.basket.wallet.WalletCouponView;
import com.seltatix.apps.stock.views.order.checkout.ServiceWareView;
import com.seltatix.apps.stock.views.order.checkout.ZallaDorView;
import com.seltatix.apps.stock.views.order.coupon.PromoCodeInputView;
import com.seltatix.apps.stock.views.order.recommendations.RecommendationsView;
import com.seltatix.apps.stock.views.order.total.OrderTotalView;
import com.seltatix.apps.stock.widgets.BasketConnectedOrderDetailsView;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBasketBinding implements ViewBinding {
   /**
    * Kept private and returned through getRoot. The child fields are public so the code that owns
    * the binding can use them directly.
    */
   private final ConstraintLayout rootLayout;
   public final DrabeLioButton addMoreButton;

   public final AlcoholRestrictionView alcoholConsentLayout;

   public final OrderTotalView basketOrderTotal;

   public final PromoCodeInputView basketPromoCodeInputView;

   public final RecommendationsView basketRecommendations;

   public final DrabeLioButton checkoutButton;

   public final BasketConnectedOrderDetailsView orderDetailsHeader;

   public final RecyclerView productRecyclerView;

   public final NestedScrollView scrollView;

   public final ServiceWareView serviceWareLayout;

   public final TextInputEditText specialInstructionEditText;

   public final ZallaDorView zallaDorLayout;

   public final WalletCouponView walletCouponView;

   /**
    * Private, so instances come only from bind, which has already checked every argument. The
    * constructor itself does no checks.
    */
   private FragmentBasketBinding(@NonNull ConstraintLayout rootLayout,
         @NonNull DrabeLioButton addMoreButton, @NonNull AlcoholRestrictionView alcoholConsentLayout,
         @NonNull OrderTotalView basketOrderTotal,
         @NonNull PromoCodeInputView basketPromoCodeInputView,
         @NonNull RecommendationsView basketRecommendations,
         @NonNull DrabeLioButton checkoutButton,
         @NonNull BasketConnectedOrderDetailsView orderDetailsHeader,
         @NonNull RecyclerView productRecyclerView, @NonNull NestedScrollView scrollView,
         @NonNull ServiceWareView serviceWareLayout,
         @NonNull TextInputEditText specialInstructionEditText,
         @NonNull ZallaDorView zallaDorLayout, @NonNull WalletCouponView walletCouponView) {
      this.rootLayout = rootLayout;
      this.addMoreButton = addMoreButton;
      this.alcoholConsentLayout = alcoholConsentLayout;
      this.basketOrderTotal = basketOrderTotal;
      this.basketPromoCodeInputView = basketPromoCodeInputView;
      this.basketRecommendations = basketRecommendations;
      this.checkoutButton = checkoutButton;
      this.orderDetailsHeader = orderDetailsHeader;
      this.productRecyclerView = productRecyclerView;
      this.scrollView = scrollView;
      this.serviceWareLayout = serviceWareLayout;
      this.specialInstructionEditText = specialInstructionEditText;
      this.zallaDorLayout = zallaDorLayout;
      this.walletCouponView = walletCouponView;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootLayout;
   }

   @NonNull
   public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater) {
      return inflateWithGroup(inflater, null, false);
   }

   @NonNull
   public static FragmentBasketBinding inflateWithGroup(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is fixed at false. parent, when given, only supplies layout parameters, and
      // attaching is done by hand below.
      View root = inflater.inflate(R.layout.fragment_basket, parent, false);
      if (attachToParent) {
         // Requires a non-null parent whenever attachToParent is true.
         parent.addView(root);
      }
      // The view is attached before bind runs, so if a lookup fails the root has already been
      // added to parent.
      return bind(root);
   }

   @NonNull
   public static FragmentBasketBinding bind(@NonNull View rootView) {
      int id;
      // Labeled block: each break jumps past the return to the error path, with id still holding
      // the id just tried. Example: if addMoreButton through basketRecommendations are found but
      // checkoutButton is not, id ends as R.id.checkoutButton and the remaining checks never run.
      missingId: {
         id = R.id.addMoreButton;
         // The search looks below rootView. A view of the wrong class with this id makes the cast
         // throw ClassCastException rather than reach the null check.
         DrabeLioButton addMoreButton = (DrabeLioButton) ViewBindings.findChildViewById(rootView, id);
         if (addMoreButton == null) {
            break missingId;
         }

         id = R.id.alcoholConsentLayout;
         AlcoholRestrictionView alcoholConsentLayout = (AlcoholRestrictionView) ViewBindings.findChildViewById(rootView, id);
         if (alcoholConsentLayout == null) {
            break missingId;
         }

         id = R.id.basketOrderTotal;
         OrderTotalView basketOrderTotal = (OrderTotalView) ViewBindings.findChildViewById(rootView, id);
         if (basketOrderTotal == null) {
            break missingId;
         }

         id = R.id.basketPromoCodeInputView;
         PromoCodeInputView basketPromoCodeInputView = (PromoCodeInputView) ViewBindings.findChildViewById(rootView, id);
         if (basketPromoCodeInputView == null) {
            break missingId;
         }

         id = R.id.basketRecommendations;
         RecommendationsView basketRecommendations = (RecommendationsView) ViewBindings.findChildViewById(rootView, id);
         if (basketRecommendations == null) {
            break missingId;
         }

         id = R.id.checkoutButton;
         DrabeLioButton checkoutButton = (DrabeLioButton) ViewBindings.findChildViewById(rootView, id);
         if (checkoutButton == null) {
            break missingId;
         }

         id = R.id.orderDetailsHeader;
         BasketConnectedOrderDetailsView orderDetailsHeader = (BasketConnectedOrderDetailsView) ViewBindings.findChildViewById(rootView, id);
         if (orderDetailsHeader == null) {
            break missingId;
         }

         id = R.id.productRecyclerView;
         // The product list is bound like any other view. No adapter or layout manager is set
         // here.
         RecyclerView productRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
         if (productRecyclerView == null) {
            break missingId;
         }

         id = R.id.scrollView;
         NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
         if (scrollView == null) {
            break missingId;
         }

         id = R.id.serviceWareLayout;
         ServiceWareView serviceWareLayout = (ServiceWareView) ViewBindings.findChildViewById(rootView, id);
         if (serviceWareLayout == null) {
            break missingId;
         }

         id = R.id.specialInstructionEditText;
         TextInputEditText specialInstructionEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
         if (specialInstructionEditText == null) {
            break missingId;
         }

         id = R.id.zallaDorLayout;
         ZallaDorView zallaDorLayout = (ZallaDorView) ViewBindings.findChildViewById(rootView, id);
         if (zallaDorLayout == null) {
            break missingId;
         }

         id = R.id.walletCouponView;
         WalletCouponView walletCouponView = (WalletCouponView) ViewBindings.findChildViewById(rootView, id);
         if (walletCouponView == null) {
            break missingId;
         }

         // Reached only after all thirteen lookups succeed. rootView must itself be a
         // ConstraintLayout or this cast fails.
         return new FragmentBasketBinding((ConstraintLayout) rootView, addMoreButton,
               alcoholConsentLayout, basketOrderTotal, basketPromoCodeInputView,
               basketRecommendations, checkoutButton, orderDetailsHeader, productRecyclerView,
               scrollView, serviceWareLayout, specialInstructionEditText, zallaDorLayout,
               walletCouponView);
      }
      // getResourceName returns the full package:type/entry name, so in the example above the
      // message ends with ":id/checkoutButton".
      String missingId = rootView.getResources().getResourceName(id);
      // Failing here surfaces a missing view at binding time, rather than when a field is first
      // used, and keeps every public field non-null.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
