/*
 * Binds a FrameLayout root and its one required message TextView. There is no inflate here, so
 * callers pass an already inflated view to bind.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

public final class CustomerFacingMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView customerFacingMessage;

  @NonNull
  public final FrameLayout containerLayout;

  private CustomerFacingMessageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView customerFacingMessage, @NonNull FrameLayout containerLayout) {
    this.rootView = rootView;
    this.customerFacingMessage = customerFacingMessage;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerFacingMessageBinding bind(@NonNull View rootView) {
    TextView customerFacingMessage = ViewBindings.findChildViewById(rootView, R.id.customerFacingMessage);
    if (customerFacingMessage == null) {
      // Only one ID is required, so it is named directly in the exception instead of being tracked
      // in a variable.
      String missingId = rootView.getResources().getResourceName(R.id.customerFacingMessage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // containerLayout is the root itself, not a child, so this field and getRoot() return the same
    // object. The root must be a FrameLayout, or this cast throws ClassCastException.
    FrameLayout containerLayout = (FrameLayout) rootView;

    return new CustomerFacingMessageBinding((FrameLayout) rootView, customerFacingMessage,
        containerLayout);
  }
}
