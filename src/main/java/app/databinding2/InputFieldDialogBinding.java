/*
 * Holds typed references to the views of an input dialog card: an apply button, a text input
 * layout with its edit field, and a header text. inflate creates the card under an optional parent
 * and passes the root to bind. bind resolves the four children in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.quavalor.texasroadhouse.R;
import com.seltatix.toolkit.views.AppTextInputLayout;

public final class InputFieldDialogBinding implements androidx.viewbinding.ViewBinding {
  private final CardView rootView;

  public final Button applyButton;

  public final TextInputEditText inputField;

  public final AppTextInputLayout inputLayout;

  public final TextView inputLayoutHeader;

  private InputFieldDialogBinding(CardView rootView, Button applyButton,
      TextInputEditText inputField, AppTextInputLayout inputLayout,
      TextView inputLayoutHeader) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.inputLayoutHeader = inputLayoutHeader;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static InputFieldDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done below. Passing a null
    // parent while asking to attach fails at addView.
    View root = inflater.inflate(R.layout.fragment_input_field_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputFieldDialogBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a null result it still identifies the failed
    // view for the message that follows the block.
    missingId: {
      id = R.id.dialogApplyButton;
      Button applyButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.dialogInputField;
      TextInputEditText inputField = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.dialogInputLayout;
      AppTextInputLayout inputLayout = (AppTextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.dialogInputLayoutHeader;
      TextView inputLayoutHeader = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutHeader == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws ClassCastException even after all
      // four children were found.
      return new InputFieldDialogBinding((CardView) rootView, applyButton, inputField, inputLayout,
          inputLayoutHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
