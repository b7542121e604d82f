/*
 * Gives typed references to the child views of R.layout.view_app_drawer_menu, a layout whose root
 * must be a ConstraintLayout. Code either calls inflate, which builds the view tree and passes its
 * root to bind, or calls bind on a tree it inflated itself. bind looks up all 33 child IDs in a
 * fixed order and builds the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing ID. The fields point at the same view objects that
 * live in the tree, so anything set through them changes the drawer itself.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.texasroadhouse.R;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;

public final class AppDrawerMenuBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the passed view to ConstraintLayout only after every child
   * lookup has succeeded.
   */
  private final ConstraintLayout rootView;

  public final AppCompatButton accessibilityBtn;

  public final AppCompatTextView accountInfoLabel;

  public final AppCompatTextView appInfoLabel;

  /**
   * A Barrier places itself at the outer edge of the views it references, so resizing or hiding
   * one of those views can shift every view constrained to the barrier.
   */
  public final Barrier barrierAccountInfo;

  public final Barrier barrierHeader;

  public final ImageView closeBtn;

  public final AppCompatButton contactUsBtn;

  public final AppCompatImageView facebookBtn;

  public final AppCompatButton giftCardsBtn;

  /**
   * A ConstraintLayout Group applies its own visibility to each view it references, so one
   * setVisibility call on guestGroup or userGroup shows or hides that whole set together.
   */
  public final Group guestGroup;

  public final AppCompatTextView guestWelcome;

  /**
   * A Guideline is never drawn; it only gives other views an anchor position defined in the
   * layout.
   */
  public final Guideline guidelineStart;

  /**
   * Typed as a Space rather than a Guideline, so Guideline methods such as setGuidelineBegin are
   * not available on it.
   */
  public final Space guidelineTop;

  public final LinearLayout informationLinksLayout;

  public final AppCompatImageView instagramBtn;

  /**
   * One of four DrabeLioButton fields; bind requires the view under this ID to be of that type,
   * not a plain AppCompatButton.
   */
  public final DrabeLioButton logInBtn;

  public final AppCompatButton manageAddressBtn;

  public final TextView newLabel;

  public final AppCompatButton nutritionalInfoBtn;

  public final AppCompatButton paymentsBtn;

  public final AppCompatButton privacyPolicyBtn;

  public final DrabeLioButton profileBtn;

  public final AppCompatButton settingsBtn;

  public final DrabeLioButton signOutBtn;

  public final DrabeLioButton signUpBtn;

  public final AppCompatButton specialOffersBtn;

  public final AppCompatButton specialOffersBtnGuest;

  public final AppCompatButton termsBtn;

  public final AppCompatImageView twitterBtn;

  public final Group userGroup;

  public final AppCompatTextView userWelcome;

  public final TextView versionNumber;

  public final AppCompatButton vipClubBtn;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor itself stores the references without any check.
   */
  private AppDrawerMenuBinding(ConstraintLayout rootView,
      AppCompatButton accessibilityBtn, AppCompatTextView accountInfoLabel,
      AppCompatTextView appInfoLabel, Barrier barrierAccountInfo,
      Barrier barrierHeader, ImageView closeBtn,
      AppCompatButton contactUsBtn, AppCompatImageView facebookBtn,
      AppCompatButton giftCardsBtn, Group guestGroup,
      AppCompatTextView guestWelcome, Guideline guidelineStart,
      Space guidelineTop, LinearLayout informationLinksLayout,
      AppCompatImageView instagramBtn, DrabeLioButton logInBtn,
      AppCompatButton manageAddressBtn, TextView newLabel,
      AppCompatButton nutritionalInfoBtn, AppCompatButton paymentsBtn,
      AppCompatButton privacyPolicyBtn, DrabeLioButton profileBtn,
      AppCompatButton settingsBtn, DrabeLioButton signOutBtn,
      DrabeLioButton signUpBtn, AppCompatButton specialOffersBtn,
      AppCompatButton specialOffersBtnGuest, AppCompatButton termsBtn,
      AppCompatImageView twitterBtn, Group userGroup,
      AppCompatTextView userWelcome, TextView versionNumber,
      AppCompatButton vipClubBtn) {
    this.rootView = rootView;
    this.accessibilityBtn = accessibilityBtn;
    this.accountInfoLabel = accountInfoLabel;
    this.appInfoLabel = appInfoLabel;
    this.barrierAccountInfo = barrierAccountInfo;
    this.barrierHeader = barrierHeader;
    this.closeBtn = closeBtn;
    this.contactUsBtn = contactUsBtn;
    this.facebookBtn = facebookBtn;
    this.giftCardsBtn = giftCardsBtn;
    this.guestGroup = guestGroup;
    this.guestWelcome = guestWelcome;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.informationLinksLayout = informationLinksLayout;
    this.instagramBtn = instagramBtn;
    this.logInBtn = logInBtn;
    this.manageAddressBtn = manageAddressBtn;
    this.newLabel = newLabel;
    this.nutritionalInfoBtn = nutritionalInfoBtn;
    this.paymentsBtn = paymentsBtn;
    this.privacyPolicyBtn = privacyPolicyBtn;
    this.profileBtn = profileBtn;
    this.settingsBtn = settingsBtn;
    this.signOutBtn = signOutBtn;
    this.signUpBtn = signUpBtn;
    this.specialOffersBtn = specialOffersBtn;
    this.specialOffersBtnGuest = specialOffersBtnGuest;
    this.termsBtn = termsBtn;
    this.twitterBtn = twitterBtn;
    this.userGroup = userGroup;
    this.userWelcome = userWelcome;
    this.versionNumber = versionNumber;
    this.vipClubBtn = vipClubBtn;
  }

  /**
   * Returns the very root that inflate created or that was passed to bind, already narrowed to
   * ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so parent only supplies the root's layout parameters, then
   * adds the root itself when asked; with attachToParent true, parent must be non-null or addView
   * throws a NullPointerException.
   */
  public static AppDrawerMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_app_drawer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind so an inflated tree goes through the same required-view checks as one
    // supplied from outside.
    return bind(root);
  }

  /**
   * Expects the root of view_app_drawer_menu, or a tree with the same IDs under a
   * ConstraintLayout. Lookups run in the constructor's argument order, accessibilityBtn first and
   * vipClubBtn last, so if both termsBtn and twitterBtn were absent the message would name
   * termsBtn.
   */
  public static AppDrawerMenuBinding bind(View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // The block can only be left by a break or by the return at its end, so reaching the code
    // after it always means id holds the lookup that failed.
    missingId: {
      // For example, if the layout had no accessibilityBtn, the first check breaks here and the
      // message ends with that ID's resource name, in the package:id/accessibilityBtn form
      // returned by getResourceName.
      id = R.id.accessibilityBtn;
      // findChildViewById is generic and casts to the declared local type, so a view of a
      // different class under this ID fails with a ClassCastException instead of being reported as
      // missing.
      AppCompatButton accessibilityBtn = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityBtn == null) {
        break missingId;
      }

      id = R.id.accountInfoLabel;
      AppCompatTextView accountInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoLabel == null) {
        break missingId;
      }

      id = R.id.appInfoLabel;
      AppCompatTextView appInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (appInfoLabel == null) {
        break missingId;
      }

      id = R.id.barrierAccountInfo;
      Barrier barrierAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrierAccountInfo == null) {
        break missingId;
      }

      id = R.id.barrierHeader;
      Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeader == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.contactUsBtn;
      AppCompatButton contactUsBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactUsBtn == null) {
        break missingId;
      }

      id = R.id.facebookBtn;
      AppCompatImageView facebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (facebookBtn == null) {
        break missingId;
      }

      id = R.id.giftCardsBtn;
      AppCompatButton giftCardsBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftCardsBtn == null) {
        break missingId;
      }

      id = R.id.guestGroup;
      // Groups are found like any other view because they are View subclasses placed in the tree,
      // even though they draw nothing.
      Group guestGroup = ViewBindings.findChildViewById(rootView, id);
      if (guestGroup == null) {
        break missingId;
      }

      id = R.id.guestWelcome;
      AppCompatTextView guestWelcome = ViewBindings.findChildViewById(rootView, id);
      if (guestWelcome == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Space guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.informationLinksLayout;
      LinearLayout informationLinksLayout = ViewBindings.findChildViewById(rootView, id);
      if (informationLinksLayout == null) {
        break missingId;
      }

      id = R.id.instagramBtn;
      AppCompatImageView instagramBtn = ViewBindings.findChildViewById(rootView, id);
      if (instagramBtn == null) {
        break missingId;
      }

      id = R.id.logInBtn;
      DrabeLioButton logInBtn = ViewBindings.findChildViewById(rootView, id);
      if (logInBtn == null) {
        break missingId;
      }

      id = R.id.manageAddressBtn;
      AppCompatButton manageAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (manageAddressBtn == null) {
        break missingId;
      }

      id = R.id.newLabel;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.nutritionalInfoBtn;
      AppCompatButton nutritionalInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (nutritionalInfoBtn == null) {
        break missingId;
      }

      id = R.id.paymentsBtn;
      AppCompatButton paymentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentsBtn == null) {
        break missingId;
      }

      id = R.id.privacyPolicyBtn;
      AppCompatButton privacyPolicyBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyBtn == null) {
        break missingId;
      }

      id = R.id.profileBtn;
      DrabeLioButton profileBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileBtn == null) {
        break missingId;
      }

      id = R.id.settingsBtn;
      AppCompatButton settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.signOutBtn;
      DrabeLioButton signOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (signOutBtn == null) {
        break missingId;
      }

      id = R.id.signUpBtn;
      DrabeLioButton signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      id = R.id.specialOffersBtn;
      AppCompatButton specialOffersBtn = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersBtn == null) {
        break missingId;
      }

      id = R.id.specialOffersBtnGuest;
      AppCompatButton specialOffersBtnGuest = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersBtnGuest == null) {
        break missingId;
      }

      id = R.id.termsBtn;
      AppCompatButton termsBtn = ViewBindings.findChildViewById(rootView, id);
      if (termsBtn == null) {
        break missingId;
      }

      id = R.id.twitterBtn;
      AppCompatImageView twitterBtn = ViewBindings.findChildViewById(rootView, id);
      if (twitterBtn == null) {
        break missingId;
      }

      id = R.id.userGroup;
      Group userGroup = ViewBindings.findChildViewById(rootView, id);
      if (userGroup == null) {
        break missingId;
      }

      id = R.id.userWelcome;
      AppCompatTextView userWelcome = ViewBindings.findChildViewById(rootView, id);
      if (userWelcome == null) {
        break missingId;
      }

      id = R.id.versionNumber;
      TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      id = R.id.vipClubBtn;
      AppCompatButton vipClubBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipClubBtn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException rather
      // than the missing-view message, and only after all 33 lookups have passed.
      return new AppDrawerMenuBinding((ConstraintLayout) rootView, accessibilityBtn,
          accountInfoLabel, appInfoLabel, barrierAccountInfo, barrierHeader, closeBtn, contactUsBtn,
          facebookBtn, giftCardsBtn, guestGroup, guestWelcome, guidelineStart, guidelineTop,
          informationLinksLayout, instagramBtn, logInBtn, manageAddressBtn, newLabel,
          nutritionalInfoBtn, paymentsBtn, privacyPolicyBtn, profileBtn, settingsBtn, signOutBtn,
          signUpBtn, specialOffersBtn, specialOffersBtnGuest, termsBtn, twitterBtn, userGroup,
          userWelcome, versionNumber, vipClubBtn);
    }
    // Reached only after a break; getResourceName turns the numeric ID into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException, so a caller that catches that type also catches a layout
    // that lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
