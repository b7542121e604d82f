/*
 * Binds the view_simple_order_details layout. inflate creates the view tree without attaching it,
 * optionally adds it to parent, and passes it to bind. bind looks up twenty-two required children
 * in a fixed order and wraps the divider child in its own RootViewBinding. It returns a holder
 * only when every lookup succeeds; the first missing view sends control to a shared exit that
 * throws with that view's resource name. The holder keeps the ConstraintLayout root and one final
 * field for each child, with the divider held as its binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.quavalor.texasroadhouse.R;

public final class ViewSimpleOrderDetailsBinding implements androidx.viewbinding.ViewBinding {

  private final ConstraintLayout root;

  /**
   * Like every field in this class, this is set once in the constructor from a lookup that bind
   * requires to succeed, so it is never null on a built holder.
   */
  public final AppCompatTextView addressLine1Text;

  public final AppCompatTextView addressLine2Text;

  public final AppCompatTextView asapDisclaimerText;

  public final AppCompatImageView clockIcon;

  public final AppCompatTextView deliverySwitchToPickupCta;

  public final AppCompatTextView deliveryType;

  public final AppCompatTextView deliveryTypeEdit;

  /**
   * This holds the binding built from the divider child, not a view; the divider View itself is
   * not kept as a field here.
   */
  public final RootViewBinding dividerBinding;

  /**
   * Guideline, Barrier, Group and Space are layout helpers rather than content views, but bind
   * still requires each of them, so removing any one from the layout makes bind throw.
   */
  public final Guideline guidelineStart;

  public final AppCompatTextView largeTimeText;

  public final AppCompatImageView locationIcon;

  public final AppCompatTextView orderTimeEdit;

  public final AppCompatTextView orderTimeEditLarge;

  public final AppCompatTextView orderTimeType;

  public final AppCompatTextView readyTime;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing it
   * shows or hides all of them together.
   */
  public final Group readyTimeInfoLargeSizeGroup;

  public final AppCompatTextView storeNameText;

  public final AppCompatTextView switchPickupTypeCta;

  /**
   * A ConstraintLayout Barrier, positioned by the views it references rather than set directly.
   */
  public final Barrier vehicleInfoBarrier;

  public final AppCompatTextView vehicleInfoEditCta;

  public final AppCompatTextView vehicleInfoLabel;

  /**
   * A Space draws nothing; it is bound here only because its id is required.
   */
  public final Space vehicleInfoSpace;

  /**
   * Twenty-three parameters: the root first, then the children in the same alphabetical order that
   * bind uses. Most of them share the type AppCompatTextView, so swapping two of them would still
   * compile; the order here and in the call at the end of bind must match.
   */
  private ViewSimpleOrderDetailsBinding(ConstraintLayout rootView,
      AppCompatTextView addressLine1Text, AppCompatTextView addressLine2Text,
      AppCompatTextView asapDisclaimerText, AppCompatImageView clockIcon,
      AppCompatTextView deliverySwitchToPickupCta,
      AppCompatTextView deliveryType, AppCompatTextView deliveryTypeEdit,
      RootViewBinding dividerBinding, Guideline guidelineStart,
      AppCompatTextView largeTimeText, AppCompatImageView locationIcon,
      AppCompatTextView orderTimeEdit, AppCompatTextView orderTimeEditLarge,
      AppCompatTextView orderTimeType, AppCompatTextView readyTime,
      Group readyTimeInfoLargeSizeGroup, AppCompatTextView storeNameText,
      AppCompatTextView switchPickupTypeCta, Barrier vehicleInfoBarrier,
      AppCompatTextView vehicleInfoEditCta, AppCompatTextView vehicleInfoLabel,
      Space vehicleInfoSpace) {
    this.root = rootView;
    this.addressLine1Text = addressLine1Text;
    this.addressLine2Text = addressLine2Text;
    this.asapDisclaimerText = asapDisclaimerText;
    this.clockIcon = clockIcon;
    this.deliverySwitchToPickupCta = deliverySwitchToPickupCta;
    this.deliveryType = deliveryType;
    this.deliveryTypeEdit = deliveryTypeEdit;
    this.dividerBinding = dividerBinding;
    this.guidelineStart = guidelineStart;
    this.largeTimeText = largeTimeText;
    this.locationIcon = locationIcon;
    this.orderTimeEdit = orderTimeEdit;
    this.orderTimeEditLarge = orderTimeEditLarge;
    this.orderTimeType = orderTimeType;
    this.readyTime = readyTime;
    this.readyTimeInfoLargeSizeGroup = readyTimeInfoLargeSizeGroup;
    this.storeNameText = storeNameText;
    this.switchPickupTypeCta = switchPickupTypeCta;
    this.vehicleInfoBarrier = vehicleInfoBarrier;
    this.vehicleInfoEditCta = vehicleInfoEditCta;
    this.vehicleInfoLabel = vehicleInfoLabel;
    this.vehicleInfoSpace = vehicleInfoSpace;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ViewSimpleOrderDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, addView below does it, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.view_simple_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSimpleOrderDetailsBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can name the missing view.
    int id;
    // Twenty-two lookups run inside this block. The return at its end is the only normal exit, and
    // every failed check breaks out to the throw that follows the block.
    missingId: {
      id = R.id.addressLine1Text;
      AppCompatTextView addressLine1Text = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressLine1Text == null) {
        break missingId;
      }

      id = R.id.addressLine2Text;
      AppCompatTextView addressLine2Text = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressLine2Text == null) {
        break missingId;
      }

      id = R.id.asapDisclaimerText;
      AppCompatTextView asapDisclaimerText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (asapDisclaimerText == null) {
        break missingId;
      }

      id = R.id.clockIcon;
      AppCompatImageView clockIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      // The resource id ends in CTA in capitals while the field ends in Cta; the same holds for
      // switchPickupTypeCTA and vehicleInfoEditCTA.
      id = R.id.deliverySwitchToPickupCTA;
      AppCompatTextView deliverySwitchToPickupCta = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deliverySwitchToPickupCta == null) {
        break missingId;
      }

      id = R.id.deliveryType;
      AppCompatTextView deliveryType = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deliveryType == null) {
        break missingId;
      }

      id = R.id.deliveryTypeEdit;
      AppCompatTextView deliveryTypeEdit = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deliveryTypeEdit == null) {
        break missingId;
      }

      // Found as a plain View and wrapped afterwards; the null check comes first, so
      // RootViewBinding.bind never receives null from this path.
      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // id is not changed for this call, so a failure inside RootViewBinding.bind is thrown by
      // that method itself and not through the missing-view message below.
      RootViewBinding dividerBinding = RootViewBinding.bind(divider);

      id = R.id.guidelineStart;
      Guideline guidelineStart = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.largeTimeText;
      AppCompatTextView largeTimeText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (largeTimeText == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      AppCompatImageView locationIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.orderTimeEdit;
      AppCompatTextView orderTimeEdit = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderTimeEdit == null) {
        break missingId;
      }

      id = R.id.orderTimeEditLarge;
      AppCompatTextView orderTimeEditLarge = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderTimeEditLarge == null) {
        break missingId;
      }

      id = R.id.orderTimeType;
      AppCompatTextView orderTimeType = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (orderTimeType == null) {
        break missingId;
      }

      id = R.id.readyTime;
      AppCompatTextView readyTime = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (readyTime == null) {
        break missingId;
      }

      // If a view of another class carries this id, the cast to Group throws ClassCastException
      // instead of the missing-view exception.
      id = R.id.readyTimeInfoLargeSizeGroup;
      Group readyTimeInfoLargeSizeGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (readyTimeInfoLargeSizeGroup == null) {
        break missingId;
      }

      id = R.id.storeNameText;
      AppCompatTextView storeNameText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      id = R.id.switchPickupTypeCTA;
      AppCompatTextView switchPickupTypeCta = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchPickupTypeCta == null) {
        break missingId;
      }

      id = R.id.vehicleInfoBarrier;
      Barrier vehicleInfoBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoBarrier == null) {
        break missingId;
      }

      id = R.id.vehicleInfoEditCTA;
      AppCompatTextView vehicleInfoEditCta = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoEditCta == null) {
        break missingId;
      }

      id = R.id.vehicleInfoLabel;
      AppCompatTextView vehicleInfoLabel = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoLabel == null) {
        break missingId;
      }

      id = R.id.vehicleInfoSpace;
      Space vehicleInfoSpace = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoSpace == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new ViewSimpleOrderDetailsBinding((ConstraintLayout) rootView, addressLine1Text,
          addressLine2Text, asapDisclaimerText, clockIcon, deliverySwitchToPickupCta, deliveryType,
          deliveryTypeEdit, dividerBinding, guidelineStart, largeTimeText, locationIcon,
          orderTimeEdit, orderTimeEditLarge, orderTimeType, readyTime, readyTimeInfoLargeSizeGroup,
          storeNameText, switchPickupTypeCta, vehicleInfoBarrier, vehicleInfoEditCta,
          vehicleInfoLabel, vehicleInfoSpace);
    }
    // id holds whichever lookup failed. For instance, if every view up to readyTime is present but
    // readyTimeInfoLargeSizeGroup is not, the message carries that group's resource name, and the
    // five views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
