/*
 * Binds a details layout whose root is a NestedScrollView to eleven typed children, looked up in
 * order by ViewIds constants. Each lookup runs only after the previous one returned non-null; the
 * first null ends the chain, and the id of that lookup becomes the resource name in the thrown
 * NullPointerException. The root is cast to NestedScrollView only after every child has been
 * found.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import waitlist.ViewIds;

public final class ScrollableDetailsBinding implements ViewBinding {
   private final NestedScrollView rootView;
   public final ImageView logoImage;
   /**
    * Filled from the header_title id.
    */
   public final TextView titleText;
   public final FrameLayout contentFrame;
   public final TextView dateText;
   public final TextView timeText;
   public final AppCompatButton confirmButton;
   /**
    * Filled from the note_text id; FormScreenBinding casts the same id to AppCompatTextView, while
    * this binding needs only a TextView.
    */
   public final TextView guestsText;
   /**
    * Filled from the comment_text id.
    */
   public final TextView notesText;
   public final TextView phoneText;
   public final TextView addressText;
   public final TextView totalText;

   /**
    * Private, so bind is the only way to build one; the references are stored as given, unchecked.
    */
   private ScrollableDetailsBinding(NestedScrollView rootView, ImageView logoImage, TextView titleText, FrameLayout contentFrame, TextView dateText, TextView timeText, AppCompatButton confirmButton, TextView guestsText, TextView notesText, TextView phoneText, TextView addressText, TextView totalText) {
      this.rootView = rootView;
      this.logoImage = logoImage;
      this.titleText = titleText;
      this.contentFrame = contentFrame;
      this.dateText = dateText;
      this.timeText = timeText;
      this.confirmButton = confirmButton;
      this.guestsText = guestsText;
      this.notesText = notesText;
      this.phoneText = phoneText;
      this.addressText = addressText;
      this.totalText = totalText;
   }

   @Override
   public NestedScrollView getRoot() {
      return this.rootView;
   }

   /**
    * Returns a new binding on every call; throws NullPointerException for the first missing child
    * and ClassCastException for any view of the wrong type, including the root.
    */
   public static ScrollableDetailsBinding bind(View rootView) {
      // id is updated before each lookup, so after a failure it still names the view that came
      // back null.
      int id = ViewIds.logo_image;
      ImageView logoImage = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (logoImage != null) {
         id = ViewIds.header_title;
         TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            id = ViewIds.content_frame;
            FrameLayout contentFrame = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
            if (contentFrame != null) {
               id = ViewIds.date_text;
               TextView dateText = (TextView)ViewBindings.findChildViewById(rootView, id);
               if (dateText != null) {
                  id = ViewIds.time_text;
                  TextView timeText = (TextView)ViewBindings.findChildViewById(rootView, id);
                  if (timeText != null) {
                     id = ViewIds.confirm_button;
                     AppCompatButton confirmButton = (AppCompatButton)ViewBindings.findChildViewById(rootView, id);
                     if (confirmButton != null) {
                        id = ViewIds.note_text;
                        TextView guestsText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (guestsText != null) {
                           // Example: a layout that has note_text but lacks comment_text stops
                           // here, the message names comment_text, and phone_text, address_text
                           // and total_text are never searched.
                           id = ViewIds.comment_text;
                           TextView notesText = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (notesText != null) {
                              id = ViewIds.phone_text;
                              TextView phoneText = (TextView)ViewBindings.findChildViewById(rootView, id);
                              if (phoneText != null) {
                                 id = ViewIds.address_text;
                                 TextView addressText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                 if (addressText != null) {
                                    id = ViewIds.total_text;
                                    TextView totalText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (totalText != null) {
                                       // The root cast happens only here, after all eleven
                                       // children are found.
                                       return new ScrollableDetailsBinding((NestedScrollView)rootView, logoImage, titleText, contentFrame, dateText, timeText, confirmButton, guestsText, notesText, phoneText, addressText, totalText);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName converts the int id into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
