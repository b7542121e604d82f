/*
 * Binds the favorite-order naming screen. inflate passes a null parent to inflateWithParent, which
 * inflates R.layout.activity_choose_favorite_order and hands the root to bind. bind finds the done
 * button, label, order-name field and toolbar container and stores them in final fields. If any of
 * them is absent, bind throws a NullPointerException naming that view, so a broken layout fails at
 * bind time rather than at first use.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChooseFavoriteOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final DrabeLioTextView labelText;

  @NonNull
  public final TextInputEditText orderName;

  /**
   * Holds a nested binding for the included toolbar container, not a view. Its inner views are
   * reached through toolbar's own fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityChooseFavoriteOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button doneButton, @NonNull DrabeLioTextView labelText,
      @NonNull TextInputEditText orderName, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.labelText = labelText;
    this.orderName = orderName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseFavoriteOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false means no parent layout params are applied and nothing is
    // attached; the caller must add getRoot() to its window or container.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseFavoriteOrderBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true. The parent still supplies
    // layout params, and the inflater then returns the layout root rather than the parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.activity_choose_favorite_order, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseFavoriteOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The block returns on success, so the lines after it run only after a break, with id holding
    // the missing view's id. Lookups run in this fixed order, so if both doneBtn and label are
    // missing, doneBtn is the one reported.
    missingId: {
      id = R.id.doneBtn;
      Button doneButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.label;
      DrabeLioTextView labelText = (DrabeLioTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.orderName;
      TextInputEditText orderName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (orderName == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found container is wrapped in its own ToolbarBinding before this binding is built, so
      // a fault inside the toolbar layout surfaces from this call.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityChooseFavoriteOrderBinding((ConstraintLayout) rootView, doneButton,
          labelText, orderName, toolbarBinding);
    }
    // Converts the int id into its package-qualified resource name for the exception message,
    // which is easier to trace than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
