/*
 * Holds the views of the join-waitlist layout, found by id once, so JoinWaitlistFragment can reach
 * them as fields. inflate builds the layout and hands its root to bind. bind looks up each of the
 * eleven child views and throws a NullPointerException naming the first id it cannot find. It then
 * casts the root to ScrollView and passes everything to the private constructor.
 */
package com.seltatix.libs.waitlist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import com.seltatix.libs.waitlist.ui.PartySizeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

/** View binding of layout/fragment_join_waitlist. */
public final class FragmentJoinWaitlistBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts it to ScrollView.
   */
  private final ScrollView rootView;

  /**
   * Typed as the custom picker, so the view with this id in the layout must be a PartySizeView.
   */
  public final PartySizeView partySizeView;
  public final TextView waitTimeText;
  public final EditText firstNameInput;
  public final EditText lastNameInput;
  public final EditText emailInput;
  public final EditText phoneInput;
  public final CheckBox highChairCheck;
  public final CheckBox wheelChairCheck;
  public final CheckBox vipCheck;
  public final TextView errorText;
  public final Button joinButton;

  /**
   * Private, so an instance comes only from bind, after every view has been found.
   */
  private FragmentJoinWaitlistBinding(ScrollView rootView, PartySizeView partySizeView, TextView waitTimeText, EditText firstNameInput, EditText lastNameInput, EditText emailInput, EditText phoneInput, CheckBox highChairCheck, CheckBox wheelChairCheck, CheckBox vipCheck, TextView errorText, Button joinButton) {
    this.rootView = rootView;
    this.partySizeView = partySizeView;
    this.waitTimeText = waitTimeText;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.highChairCheck = highChairCheck;
    this.wheelChairCheck = wheelChairCheck;
    this.vipCheck = vipCheck;
    this.errorText = errorText;
    this.joinButton = joinButton;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentJoinWaitlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand, so bind gets the layout's own
    // root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_join_waitlist, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentJoinWaitlistBinding inflate(LayoutInflater inflater) {
    // With no parent, the root tag's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static FragmentJoinWaitlistBinding bind(View rootView) {
    // Lookups run one after another, and a missing id throws before any later view is searched
    // for.
    PartySizeView partySizeView = ViewBindings.findChildViewById(rootView, R.id.partySizeView);
    if (partySizeView == null) throw new NullPointerException("Missing required view with ID: partySizeView");
    TextView waitTimeText = ViewBindings.findChildViewById(rootView, R.id.waitTimeText);
    if (waitTimeText == null) throw new NullPointerException("Missing required view with ID: waitTimeText");
    EditText firstNameInput = ViewBindings.findChildViewById(rootView, R.id.firstNameInput);
    if (firstNameInput == null) throw new NullPointerException("Missing required view with ID: firstNameInput");
    EditText lastNameInput = ViewBindings.findChildViewById(rootView, R.id.lastNameInput);
    if (lastNameInput == null) throw new NullPointerException("Missing required view with ID: lastNameInput");
    EditText emailInput = ViewBindings.findChildViewById(rootView, R.id.emailInput);
    if (emailInput == null) throw new NullPointerException("Missing required view with ID: emailInput");
    EditText phoneInput = ViewBindings.findChildViewById(rootView, R.id.phoneInput);
    if (phoneInput == null) throw new NullPointerException("Missing required view with ID: phoneInput");
    CheckBox highChairCheck = ViewBindings.findChildViewById(rootView, R.id.highChairCheck);
    if (highChairCheck == null) throw new NullPointerException("Missing required view with ID: highChairCheck");
    CheckBox wheelChairCheck = ViewBindings.findChildViewById(rootView, R.id.wheelChairCheck);
    if (wheelChairCheck == null) throw new NullPointerException("Missing required view with ID: wheelChairCheck");
    CheckBox vipCheck = ViewBindings.findChildViewById(rootView, R.id.vipCheck);
    if (vipCheck == null) throw new NullPointerException("Missing required view with ID: vipCheck");
    TextView errorText = ViewBindings.findChildViewById(rootView, R.id.errorText);
    if (errorText == null) throw new NullPointerException("Missing required view with ID: errorText");
    Button joinButton = ViewBindings.findChildViewById(rootView, R.id.joinButton);
    // A layout without joinButton fails here when bound, rather than later in the fragment.
    if (joinButton == null) throw new NullPointerException("Missing required view with ID: joinButton");
    // The cast throws ClassCastException if the layout's root is not a ScrollView.
    return new FragmentJoinWaitlistBinding((ScrollView) rootView, partySizeView, waitTimeText, firstNameInput, lastNameInput, emailInput, phoneInput, highChairCheck, wheelChairCheck, vipCheck, errorText, joinButton);
  }
}
