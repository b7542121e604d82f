/*
 * Holds the six views of the waitlist-confirmation layout, found by id once, under a LinearLayout
 * root. inflate builds the layout and passes its root to bind. bind throws a NullPointerException
 * naming the first missing id; otherwise it casts the root to LinearLayout and builds the binding.
 */
package com.seltatix.libs.waitlist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

/** View binding of layout/fragment_waitlist_confirmation. */
public final class FragmentWaitlistConfirmationBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts it to LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView titleText;
  public final TextView phoneText;
  public final TextView guestsText;
  public final TextView dateText;
  public final TextView timeText;
  public final Button confirmButton;

  /**
   * Private, so only bind creates an instance, after all six views are found.
   */
  private FragmentWaitlistConfirmationBinding(LinearLayout rootView, TextView titleText, TextView phoneText, TextView guestsText, TextView dateText, TextView timeText, Button confirmButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.phoneText = phoneText;
    this.guestsText = guestsText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.confirmButton = confirmButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentWaitlistConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attached by hand after inflating with attachToParent false, so bind receives the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_waitlist_confirmation, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentWaitlistConfirmationBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  public static FragmentWaitlistConfirmationBinding bind(View rootView) {
    // Each lookup is checked before the next one runs, so the first absent id ends bind.
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) throw new NullPointerException("Missing required view with ID: titleText");
    TextView phoneText = ViewBindings.findChildViewById(rootView, R.id.phoneText);
    if (phoneText == null) throw new NullPointerException("Missing required view with ID: phoneText");
    TextView guestsText = ViewBindings.findChildViewById(rootView, R.id.guestsText);
    if (guestsText == null) throw new NullPointerException("Missing required view with ID: guestsText");
    TextView dateText = ViewBindings.findChildViewById(rootView, R.id.dateText);
    if (dateText == null) throw new NullPointerException("Missing required view with ID: dateText");
    TextView timeText = ViewBindings.findChildViewById(rootView, R.id.timeText);
    if (timeText == null) throw new NullPointerException("Missing required view with ID: timeText");
    Button confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
    if (confirmButton == null) throw new NullPointerException("Missing required view with ID: confirmButton");
    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new FragmentWaitlistConfirmationBinding((LinearLayout) rootView, titleText, phoneText, guestsText, dateText, timeText, confirmButton);
  }
}
