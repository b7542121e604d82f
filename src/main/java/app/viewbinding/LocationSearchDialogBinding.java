/*
 * Inflates Layouts.locationSearchDialog with no parent and finds its message text and two buttons
 * by id, handing them out as fields beside the LinearLayout root.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.hilt.Layouts;
import app.hilt.ViewIds;

/**
 * The location prompt of the store search: its message and its two buttons.
 */
public final class LocationSearchDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  private LocationSearchDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
      @NonNull Button confirmButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes get no LayoutParams here, so the dialog
    // that shows this view supplies its own.
    View root = inflater.inflate(Layouts.locationSearchDialog, null, false);
    // These ids come from app.hilt.ViewIds, not app.resources2.ViewIds; the layout must contain
    // all three, and a Button field needs a Button or a subclass of it.
    return new LocationSearchDialogBinding((LinearLayout) root, root.findViewById(ViewIds.messageText),
        root.findViewById(ViewIds.confirmButton), root.findViewById(ViewIds.cancelButton));
  }
}
