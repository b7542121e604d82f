/*
 * Holds typed references to the add-card form's views, found once by id so callers need no
 * lookups. inflate builds the layout and hands it to bind. bind finds the ten text inputs in one
 * loop and the three other views one by one, then passes them to the private constructor. Any view
 * not found stops binding with a NullPointerException naming its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.quavalor.texasroadhouse.R;

/**
 * Binds the add-credit-card form: the card fields, the billing-address (AVS) fields in their
 * container, the save-for-later box and the submit button.
 */
public final class ActivityAddCreditCardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText cardNumberInput;

  @NonNull
  public final TextInputEditText expiryInput;

  @NonNull
  public final TextInputEditText cvvInput;

  @NonNull
  public final TextInputEditText zipInput;

  @NonNull
  public final TextInputEditText fullNameInput;

  @NonNull
  public final TextInputEditText address1Input;

  @NonNull
  public final TextInputEditText address2Input;

  @NonNull
  public final TextInputEditText cityInput;

  @NonNull
  public final TextInputEditText stateInput;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final LinearLayout avsFieldsContainer;

  @NonNull
  public final CheckBox saveLaterCheckBox;

  @NonNull
  public final Button submitButton;

  /**
   * The inputs array must follow the order of the ids in bind: index 0 is the card number, 9 the
   * phone. A change to one order must be made in the other.
   */
  private ActivityAddCreditCardBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText[] inputs,
      @NonNull LinearLayout avsFieldsContainer, @NonNull CheckBox saveLaterCheckBox, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.cardNumberInput = inputs[0];
    this.expiryInput = inputs[1];
    this.cvvInput = inputs[2];
    this.zipInput = inputs[3];
    this.fullNameInput = inputs[4];
    this.address1Input = inputs[5];
    this.address2Input = inputs[6];
    this.cityInput = inputs[7];
    this.stateInput = inputs[8];
    this.phoneInput = inputs[9];
    this.avsFieldsContainer = avsFieldsContainer;
    this.saveLaterCheckBox = saveLaterCheckBox;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind works on the layout's own root, which is added to
    // parent only afterwards. When attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_add_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCreditCardBinding bind(@NonNull View rootView) {
    // Ids in the order the constructor reads inputs: ids[4], for example, fills fullNameInput.
    int[] ids = {R.id.cardNumberInput, R.id.expiryInput, R.id.cvvInput, R.id.zipInput, R.id.fullNameInput, R.id.address1Input, R.id.address2Input, R.id.cityInput, R.id.stateInput, R.id.phoneInput};
    TextInputEditText[] inputs = new TextInputEditText[ids.length];
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, which the code after the block turns into the error message.
    missingId: {
      for (int i = 0; i < ids.length; i++) {
        id = ids[i];
        inputs[i] = ViewBindings.findChildViewById(rootView, id);
        if (inputs[i] == null) {
          break missingId;
        }
      }

      id = R.id.avsFieldsContainer;
      LinearLayout avsFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (avsFieldsContainer == null) {
        break missingId;
      }

      id = R.id.saveLaterCheckBox;
      CheckBox saveLaterCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveLaterCheckBox == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root throws
      // ClassCastException.
      return new ActivityAddCreditCardBinding((ScrollView) rootView, inputs, avsFieldsContainer, saveLaterCheckBox, submitButton);
    }
    // Gives the full resource name of the id tried last, naming the exact view absent from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
