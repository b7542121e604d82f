/*
 * Binds an order-summary layout whose root is a ConstraintLayout to five typed child views. bind
 * finds checkout_button, name_text, price_text, subtitle_text and details_layout in that order,
 * each only if the one before was found, then casts the root; the first missing view ends the
 * chain with a NullPointerException naming its id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import waitlist.ViewIds;

public final class ItemOrderSummaryBinding implements ViewBinding {
   /**
    * Held privately and reached only through getRoot.
    */
   private final ConstraintLayout rootView;
   public final AppCompatButton checkoutButton;
   public final TextView nameText;
   public final TextView priceText;
   public final TextView subtitleText;
   public final LinearLayout detailsLayout;

   private ItemOrderSummaryBinding(ConstraintLayout rootView, AppCompatButton checkoutButton, TextView nameText, TextView priceText, TextView subtitleText, LinearLayout detailsLayout) {
      this.rootView = rootView;
      this.checkoutButton = checkoutButton;
      this.nameText = nameText;
      this.priceText = priceText;
      this.subtitleText = subtitleText;
      this.detailsLayout = detailsLayout;
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Only views below rootView are searched; the root is cast last, so a root that is not a
    * ConstraintLayout throws ClassCastException only after all five children are found.
    */
   public static ItemOrderSummaryBinding bind(View rootView) {
      // id always holds the id of the lookup in progress, and the error message below depends on
      // that.
      int id = ViewIds.checkout_button;
      AppCompatButton checkoutButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton != null) {
         id = ViewIds.name_text;
         TextView nameText = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (nameText != null) {
            id = ViewIds.price_text;
            TextView priceText = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (priceText != null) {
               // Example: if subtitle_text is missing, this test fails, details_layout is never
               // searched, and the message names subtitle_text.
               id = ViewIds.subtitle_text;
               TextView subtitleText = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (subtitleText != null) {
                  id = ViewIds.details_layout;
                  LinearLayout detailsLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                  if (detailsLayout != null) {
                     return new ItemOrderSummaryBinding((ConstraintLayout)rootView, checkoutButton, nameText, priceText, subtitleText, detailsLayout);
                  }
               }
            }
         }
      }

      // Reached only through a failed lookup; the resource name of id makes the message readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
