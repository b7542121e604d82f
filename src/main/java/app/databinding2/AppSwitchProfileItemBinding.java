/*
 * Holds typed references to one inflated item's switch and two text views, so callers reach them
 * without repeated lookups. inflate builds the view tree from the item layout and hands it to
 * bind. bind finds each child by id and either returns a complete binding or throws when any of
 * the three is absent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppSwitchProfileItemBinding implements ViewBinding {
   private final ConstraintLayout rootLayout;
   public final SwitchCompat mainSwitch;
   public final DrabeLioTextView primaryTv;

   public final DrabeLioTextView secondaryTv;

   private AppSwitchProfileItemBinding(@NonNull ConstraintLayout rootLayout,
         @NonNull SwitchCompat mainSwitch, @NonNull DrabeLioTextView primaryTv,
         @NonNull DrabeLioTextView secondaryTv) {
      this.rootLayout = rootLayout;
      this.mainSwitch = mainSwitch;
      this.primaryTv = primaryTv;
      this.secondaryTv = secondaryTv;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootLayout;
   }

   @NonNull
   public static AppSwitchProfileItemBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches here. parent is passed only so the root's layout parameters
      // are built from it, and attaching is done by hand below.
      View root = inflater.inflate(R.layout.app_switch_profile_item, parent, false);
      if (attachToParent) {
         // parent must be non-null whenever attachToParent is true, since addView is called on it
         // directly.
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static AppSwitchProfileItemBinding bind(@NonNull View rootView) {
      int id;
      // Each lookup stores its id in id before searching, so after a break the id still names the
      // first view that was not found.
      missingId: {
         id = R.id.mainSwitch;
         // The search looks below rootView. If a view with this id has another class, the cast
         // throws ClassCastException before the null check is reached.
         SwitchCompat mainSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
         if (mainSwitch == null) {
            break missingId;
         }

         id = R.id.primaryTv;
         DrabeLioTextView primaryTv = (DrabeLioTextView) ViewBindings.findChildViewById(rootView, id);
         if (primaryTv == null) {
            break missingId;
         }

         id = R.id.secondaryTv;
         DrabeLioTextView secondaryTv = (DrabeLioTextView) ViewBindings.findChildViewById(rootView, id);
         if (secondaryTv == null) {
            break missingId;
         }

         // rootView itself must be a ConstraintLayout, or this cast fails even when all three
         // children were found.
         return new AppSwitchProfileItemBinding((ConstraintLayout) rootView, mainSwitch, primaryTv,
               secondaryTv);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
