/*
 * Looks up the waitlist confirmation views, two texts and a checkout button, and keeps them as
 * typed fields. inflate creates the layout and passes it to bind, which checks each view in turn
 * and throws at the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

/** View binding of layout/fragment_confirm_waitlist_time. */
public final class FragmentConfirmWaitlistTimeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView subtitleText;
  public final TextView nameText;
  public final Button checkoutButton;

  private FragmentConfirmWaitlistTimeBinding(LinearLayout rootView, TextView subtitleText, TextView nameText, Button checkoutButton) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.checkoutButton = checkoutButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached, then adds the root to parent, which must be non-null when attachToParent
   * is true.
   */
  public static FragmentConfirmWaitlistTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_waitlist_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Passes no parent, so the layout params set on the XML root are not applied.
   */
  public static FragmentConfirmWaitlistTimeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each check throws at once with the field name written out, not a resource name looked up at
   * run time as in the other bindings here.
   */
  public static FragmentConfirmWaitlistTimeBinding bind(View rootView) {
    TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
    if (subtitleText == null) throw new NullPointerException("Missing required view with ID: subtitleText");
    TextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameText);
    if (nameText == null) throw new NullPointerException("Missing required view with ID: nameText");
    Button checkoutButton = ViewBindings.findChildViewById(rootView, R.id.checkoutButton);
    if (checkoutButton == null) throw new NullPointerException("Missing required view with ID: checkoutButton");
    // The cast requires the layout's root to be a LinearLayout.
    return new FragmentConfirmWaitlistTimeBinding((LinearLayout) rootView, subtitleText, nameText, checkoutButton);
  }
}
