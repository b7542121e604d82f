/*
 * inflate builds the layout, and bind looks up four views by id in turn before the private
 * constructor keeps them. The first lookup that fails ends binding with a NullPointerException
 * naming that id's resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavalor.texasroadhouse.R;

/**
 * Binds the add-gift-card screen: the card number with its layout, the PIN and the submit button.
 */
public final class AddGiftCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText cardNumber;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  @NonNull
  public final TextInputEditText cvv;

  @NonNull
  public final Button submitButton;

  private AddGiftCardBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText cardNumber,
      @NonNull TextInputLayout cardNumberLayout, @NonNull TextInputEditText cvv,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.cardNumberLayout = cardNumberLayout;
    this.cvv = cvv;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout params set on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout's own root; it joins parent only afterwards, and
    // a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_add_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddGiftCardBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that fails breaks out of this labeled block with id still set to the absent view,
    // for the throw after it.
    missingId: {
      id = R.id.cardNumber;
      TextInputEditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardNumberLayout;
      TextInputLayout cardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      id = R.id.cvv;
      TextInputEditText cvv = ViewBindings.findChildViewById(rootView, id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new AddGiftCardBinding((LinearLayout) rootView, cardNumber, cardNumberLayout, cvv, submitButton);
    }
    // Turns the id tried last into its full resource name, so the message points at the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
