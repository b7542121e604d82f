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

/**
 * Holder for the order details layout. All 21 views and the nested divider binding are required,
 * and bind() fills every field or throws.
 */
public final class ViewSimpleOrderDetailsBinding implements x1.a_2 {

  private final ConstraintLayout root;

  public final AppCompatTextView addressLine1Text;

  public final AppCompatTextView addressLine2Text;

  public final AppCompatTextView asapDisclaimerText;

  public final AppCompatImageView clockIcon;

  public final AppCompatTextView deliverySwitchToPickupCta;

  public final AppCompatTextView deliveryType;

  public final AppCompatTextView deliveryTypeEdit;

  public final RootViewBinding dividerBinding;

  public final Guideline guidelineStart;

  public final AppCompatTextView largeTimeText;

  public final AppCompatImageView locationIcon;

  public final AppCompatTextView orderTimeEdit;

  public final AppCompatTextView orderTimeEditLarge;

  public final AppCompatTextView orderTimeType;

  public final AppCompatTextView readyTime;

  public final Group readyTimeInfoLargeSizeGroup;

  public final AppCompatTextView storeNameText;

  public final AppCompatTextView switchPickupTypeCta;

  public final Barrier vehicleInfoBarrier;

  public final AppCompatTextView vehicleInfoEditCta;

  public final AppCompatTextView vehicleInfoLabel;

  public final Space vehicleInfoSpace;

  /**
   * The constructor only stores references. All presence checks happen in bind().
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
    // The view is inflated against parent but not attached, then added by hand only when asked. A
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_simple_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSimpleOrderDetailsBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can name the missing view.
    int id;
    // Lookups run in field order and stop at the first missing view. The exception names only that
    // first view, even if several are absent.
    missingId: {
      id = R.ViewId.addressLine1Text;
      AppCompatTextView addressLine1Text = (AppCompatTextView) x1.b_2.a(rootView, id);
      if (addressLine1Text == null) {
        break missingId;
      }

      id = R.ViewId.addressLine2Text;
      AppCompatTextView addressLine2Text = (AppCompatTextView) x1.b_2.a(rootView, id);
      if (addressLine2Text == null) {
        break missingId;
      }

      id = R.ViewId.asapDisclaimerText;
      AppCompatTextView asapDisclaimerText = (AppCompatTextView) x1.b_2.a(rootView, id);
      if (asapDisclaimerText == null) {
        break missingId;
      }

      id = R.ViewId.clockIcon;
      AppCompatImageView clockIcon = (AppCompatImageView) x1.b_2.a(rootView, id);
      if (clockIcon == null) {
        break missingId;
      }

      // This resource id ends in upper-case "CTA" while the field ends in "Cta". The same holds
      // for switchPickupTypeCTA and vehicleInfoEditCTA, so edit the layout against the id
      // spelling.
      id = R.ViewId.deliverySwitchToPickupCTA;
      AppCompatTextView deliverySwitchToPickupCta = (AppCompatTextView) x1.b_2.a(rootView, id);
      if (deliverySwitchToPickupCta == null) {
        break missingId;
      }

      id = R.ViewId.deliveryType;
      AppCompatTextView deliveryType = (AppCompatTextView) x1.b_2.a(rootView, id);
      if (deliveryType == null) {
        break missingId;
      }

      id = R.ViewId.deliveryTypeEdit;
      AppCompatTextView deliveryTypeEdit = (AppCompatTextView) x1.b_2.a(rootView, id);
      if (deliveryTypeEdit == null) {
        break missingId;
      }

      id = R.ViewId.divider;
      // The divider is fetched as a plain View and then wrapped by RootViewBinding.bind. Any
      // exception from that call leaves this method directly instead of through the missing-id
      // path.
      View divider = x1.b_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }
      RootViewBinding dividerBinding = RootViewBinding.bind(divider);

      id = R.ViewId.guidelineStart;
      // Guideline, Barrier and Group are ConstraintLayout helper views. They still need their ids
      // present in the layout, or bind() fails here like any other view.
      Guideline guidelineStart = (Guideline) x1.b_2.a(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.ViewId.largeTimeText;
      AppCompatTextView largeTimeText = (AppCompatTextView) x1.b_2.a(rootView, id);
      if (largeTimeText == null) {
        break missingId;
      }

      id = R.ViewId.locationIcon;
      AppCompatImageView locationIcon = (AppCompatImageView) x1.b_2.a(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.ViewId.orderTimeEdit;
      AppCompatTextView orderTimeEdit = (AppCompatTextView) x1.b_2.a(rootView, id);
      if (orderTimeEdit == null) {
        break missingId;
      }

      id = R.ViewId.orderTimeEditLarge;
      AppCompatTextView orderTimeEditLarge = (AppCompatTextView) x1.b_2.a(rootView, id);
      if (orderTimeEditLarge == null) {
        break missingId;
      }

      id = R.ViewId.orderTimeType;
      AppCompatTextView orderTimeType = (AppCompatTextView) x1.b_2.a(rootView, id);
      if (orderTimeType == null) {
        break missingId;
      }

      id = R.ViewId.readyTime;
      AppCompatTextView readyTime = (AppCompatTextView) x1.b_2.a(rootView, id);
      if (readyTime == null) {
        break missingId;
      }

      id = R.ViewId.readyTimeInfoLargeSizeGroup;
      Group readyTimeInfoLargeSizeGroup = (Group) x1.b_2.a(rootView, id);
      if (readyTimeInfoLargeSizeGroup == null) {
        break missingId;
      }

      id = R.ViewId.storeNameText;
      AppCompatTextView storeNameText = (AppCompatTextView) x1.b_2.a(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      id = R.ViewId.switchPickupTypeCTA;
      AppCompatTextView switchPickupTypeCta = (AppCompatTextView) x1.b_2.a(rootView, id);
      if (switchPickupTypeCta == null) {
        break missingId;
      }

      id = R.ViewId.vehicleInfoBarrier;
      Barrier vehicleInfoBarrier = (Barrier) x1.b_2.a(rootView, id);
      if (vehicleInfoBarrier == null) {
        break missingId;
      }

      id = R.ViewId.vehicleInfoEditCTA;
      AppCompatTextView vehicleInfoEditCta = (AppCompatTextView) x1.b_2.a(rootView, id);
      if (vehicleInfoEditCta == null) {
        break missingId;
      }

      id = R.ViewId.vehicleInfoLabel;
      AppCompatTextView vehicleInfoLabel = (AppCompatTextView) x1.b_2.a(rootView, id);
      if (vehicleInfoLabel == null) {
        break missingId;
      }

      id = R.ViewId.vehicleInfoSpace;
      Space vehicleInfoSpace = (Space) x1.b_2.a(rootView, id);
      if (vehicleInfoSpace == null) {
        break missingId;
      }

      // The order must match the private constructor exactly. Most adjacent parameters are
      // AppCompatTextView, so a swap would compile and bind the wrong view without any error.
      return new ViewSimpleOrderDetailsBinding((ConstraintLayout) rootView, addressLine1Text,
          addressLine2Text, asapDisclaimerText, clockIcon, deliverySwitchToPickupCta, deliveryType,
          deliveryTypeEdit, dividerBinding, guidelineStart, largeTimeText, locationIcon,
          orderTimeEdit, orderTimeEditLarge, orderTimeType, readyTime, readyTimeInfoLargeSizeGroup,
          storeNameText, switchPickupTypeCta, vehicleInfoBarrier, vehicleInfoEditCta,
          vehicleInfoLabel, vehicleInfoSpace);
    }
    // id holds the value assigned just before the failing lookup, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
