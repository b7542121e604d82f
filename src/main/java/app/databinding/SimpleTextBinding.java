/*
 * Wraps a layout that is a single TextView: inflate builds it from LayoutIds.simple_text and bind
 * casts the root, with no child lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import waitlist.LayoutIds;

public final class SimpleTextBinding implements ViewBinding {
   private final TextView rootView;

   private SimpleTextBinding(TextView rootView) {
      this.rootView = rootView;
   }

   @Override
   public TextView getRoot() {
      return this.rootView;
   }

   public static SimpleTextBinding bind(View rootView) {
      // A null root throws NullPointerException with the message rootView; a root that is not a
      // TextView throws ClassCastException in the cast below.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         return new SimpleTextBinding((TextView)rootView);
      }
   }

   public static SimpleTextBinding inflate(LayoutInflater inflater) {
      // No parent is given, so the inflated root gets no layout params from one.
      return inflateWithParent(inflater, (ViewGroup)null, false);
   }

   public static SimpleTextBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is always told not to attach; the parent only supplies layout params, and
      // attaching is done by addView below, which needs a non-null parent.
      View view = inflater.inflate(LayoutIds.simple_text, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }
}
