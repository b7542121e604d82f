/*
 * Gives typed access to the views of the waitlist confirmation banner layout. inflate builds the
 * layout and hands its root to bind. bind looks up each of the nineteen child views by id and
 * throws as soon as one is missing. It then passes all of them, with the root cast to
 * LinearLayout, to the private constructor. The fields are final and set once, so a binding holds
 * one set of views from a single inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;

/** View binding of layout/waitlist_confirmation_banner. */
public final class WaitlistConfirmationBannerBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind fills it by casting the view it was given.
   */
  private final LinearLayout rootView;

  /**
   * expandButton and detailsView are LinearLayouts, iconView and expandArrow are ImageViews, the
   * last three are Buttons and the rest are TextViews. bind casts each lookup to that type, so a
   * layout that gives an id to another view class throws ClassCastException.
   */
  public final LinearLayout expandButton;
  public final ImageView iconView;
  public final TextView titleView;
  public final ImageView expandArrow;
  public final TextView statusView;
  public final TextView timeView;
  public final TextView canceledView;
  /**
   * bind searches every id from rootView, not from expandButton or detailsView, so a view only
   * needs to sit somewhere under the root, whichever container holds it.
   */
  public final LinearLayout detailsView;
  public final TextView storeNameView;
  public final TextView addressView;
  public final TextView phoneView;
  public final TextView confirmationNumberView;
  public final TextView contactView;
  public final TextView partySizeView;
  public final TextView highChairView;
  public final TextView wheelChairView;
  public final Button confirmButton;
  public final Button cancelButton;
  public final Button dismissButton;

  /**
   * Private: a binding comes only from bind, which has already checked that every child view is
   * present, so no child field is null.
   */
  private WaitlistConfirmationBannerBinding(LinearLayout rootView, LinearLayout expandButton, ImageView iconView, TextView titleView, ImageView expandArrow, TextView statusView, TextView timeView, TextView canceledView, LinearLayout detailsView, TextView storeNameView, TextView addressView, TextView phoneView, TextView confirmationNumberView, TextView contactView, TextView partySizeView, TextView highChairView, TextView wheelChairView, Button confirmButton, Button cancelButton, Button dismissButton) {
    this.rootView = rootView;
    this.expandButton = expandButton;
    this.iconView = iconView;
    this.titleView = titleView;
    this.expandArrow = expandArrow;
    this.statusView = statusView;
    this.timeView = timeView;
    this.canceledView = canceledView;
    this.detailsView = detailsView;
    this.storeNameView = storeNameView;
    this.addressView = addressView;
    this.phoneView = phoneView;
    this.confirmationNumberView = confirmationNumberView;
    this.contactView = contactView;
    this.partySizeView = partySizeView;
    this.highChairView = highChairView;
    this.wheelChairView = wheelChairView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.dismissButton = dismissButton;
  }

  /**
   * Returns the same LinearLayout on every call; the return type narrows ViewBinding's View.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot false lets LayoutInflater give the root layout params that
   * suit parent without adding it; the binding adds it itself only when attachToParent asks.
   */
  public static WaitlistConfirmationBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.waitlist_confirmation_banner, parent, false);
    // With true, parent receives the root through addView; with false, the caller attaches it
    // later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in declaration order and stops at the first absent id, so the exception
   * names only that view even if several are missing.
   */
  public static WaitlistConfirmationBannerBinding bind(View rootView) {
    // findChildViewById returns null for an id it doesn't find under rootView; the next line turns
    // that into a NullPointerException that names the id.
    LinearLayout expandButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.expandButton);
    if (expandButton == null) throw new NullPointerException("Missing required view with ID: expandButton");
    ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconView);
    if (iconView == null) throw new NullPointerException("Missing required view with ID: iconView");
    TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
    if (titleView == null) throw new NullPointerException("Missing required view with ID: titleView");
    ImageView expandArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.expandArrow);
    if (expandArrow == null) throw new NullPointerException("Missing required view with ID: expandArrow");
    TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, R.id.statusView);
    if (statusView == null) throw new NullPointerException("Missing required view with ID: statusView");
    TextView timeView = (TextView) ViewBindings.findChildViewById(rootView, R.id.timeView);
    if (timeView == null) throw new NullPointerException("Missing required view with ID: timeView");
    TextView canceledView = (TextView) ViewBindings.findChildViewById(rootView, R.id.canceledView);
    if (canceledView == null) throw new NullPointerException("Missing required view with ID: canceledView");
    LinearLayout detailsView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.detailsView);
    if (detailsView == null) throw new NullPointerException("Missing required view with ID: detailsView");
    TextView storeNameView = (TextView) ViewBindings.findChildViewById(rootView, R.id.storeNameView);
    if (storeNameView == null) throw new NullPointerException("Missing required view with ID: storeNameView");
    TextView addressView = (TextView) ViewBindings.findChildViewById(rootView, R.id.addressView);
    if (addressView == null) throw new NullPointerException("Missing required view with ID: addressView");
    TextView phoneView = (TextView) ViewBindings.findChildViewById(rootView, R.id.phoneView);
    if (phoneView == null) throw new NullPointerException("Missing required view with ID: phoneView");
    TextView confirmationNumberView = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirmationNumberView);
    if (confirmationNumberView == null) throw new NullPointerException("Missing required view with ID: confirmationNumberView");
    TextView contactView = (TextView) ViewBindings.findChildViewById(rootView, R.id.contactView);
    if (contactView == null) throw new NullPointerException("Missing required view with ID: contactView");
    TextView partySizeView = (TextView) ViewBindings.findChildViewById(rootView, R.id.partySizeView);
    if (partySizeView == null) throw new NullPointerException("Missing required view with ID: partySizeView");
    TextView highChairView = (TextView) ViewBindings.findChildViewById(rootView, R.id.highChairView);
    if (highChairView == null) throw new NullPointerException("Missing required view with ID: highChairView");
    TextView wheelChairView = (TextView) ViewBindings.findChildViewById(rootView, R.id.wheelChairView);
    if (wheelChairView == null) throw new NullPointerException("Missing required view with ID: wheelChairView");
    Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, R.id.confirmButton);
    if (confirmButton == null) throw new NullPointerException("Missing required view with ID: confirmButton");
    Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, R.id.cancelButton);
    if (cancelButton == null) throw new NullPointerException("Missing required view with ID: cancelButton");
    Button dismissButton = (Button) ViewBindings.findChildViewById(rootView, R.id.dismissButton);
    if (dismissButton == null) throw new NullPointerException("Missing required view with ID: dismissButton");
    // The root is cast last, after all children are found, so a root that isn't a LinearLayout
    // throws ClassCastException only at this point.
    return new WaitlistConfirmationBannerBinding((LinearLayout) rootView, expandButton, iconView, titleView, expandArrow, statusView, timeView, canceledView, detailsView, storeNameView, addressView, phoneView, confirmationNumberView, contactView, partySizeView, highChairView, wheelChairView, confirmButton, cancelButton, dismissButton);
  }
}
