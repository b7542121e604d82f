/*
 * Holds typed references to the views of the Layouts.actionPanel layout. inflate creates the view
 * tree, optionally adds it to the parent and hands the root to bind. bind looks up each required
 * child by its ViewIds constant in a fixed order and builds the binding through the private
 * constructor. The first absent child stops the lookup and raises a NullPointerException that
 * names that id, so the layout and this class must agree on every id and view type.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.hilt.Layouts;
import app.hilt.ViewIds;

public final class ActionPanelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatButton tertiaryButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatButton secondaryActionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatTextView labelView;

  @NonNull
  public final AppCompatTextView valueView;

  @NonNull
  public final AppCompatTextView hintView;

  @NonNull
  public final AppCompatTextView storeTitleTextView;

  @NonNull
  public final AppCompatImageView favoriteImageView;

  @NonNull
  public final AppCompatButton deliveryBtn;

  /**
   * Private, so bind is the only way to create an instance; each argument is either a view bind
   * has already checked for null or the root cast.
   */
  private ActionPanelBinding(@NonNull ConstraintLayout rootView, @NonNull GridLayout gridLayout,
      @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
      @NonNull AppCompatButton tertiaryButton, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatButton secondaryActionButton,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout footerLayout,
      @NonNull AppCompatTextView labelView, @NonNull AppCompatTextView valueView,
      @NonNull AppCompatTextView hintView, @NonNull AppCompatTextView storeTitleTextView,
      @NonNull AppCompatImageView favoriteImageView, @NonNull AppCompatButton deliveryBtn) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionButton = actionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.labelView = labelView;
    this.valueView = valueView;
    this.hintView = hintView;
    this.storeTitleTextView = storeTitleTextView;
    this.favoriteImageView = favoriteImageView;
    this.deliveryBtn = deliveryBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build the root's LayoutParams
    // from it without attaching; addView below does the attaching, so the root is attached at most
    // once.
    View root = inflater.inflate(Layouts.actionPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, and its checks do not depend on the parent.
    return bind(root);
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed, and
    // lookups after the failing one never run.
    missingId: {
      // actionGrid is checked first; this order decides which missing id is reported when several
      // are absent.
      id = ViewIds.actionGrid;
      // A view found with the right id but of the wrong class throws ClassCastException at its
      // assignment, not the missing-view error.
      GridLayout gridLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = ViewIds.primaryButton;
      AppCompatButton primaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      AppCompatButton secondaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.tertiaryButton;
      AppCompatButton tertiaryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ViewIds.actionIcon;
      AppCompatImageView iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.actionTitle;
      AppCompatTextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.actionSubtitle;
      AppCompatTextView subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      AppCompatButton actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryActionButton;
      AppCompatButton secondaryActionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      // contentLayout is the root itself rather than a child lookup, so a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.footerLayout;
      LinearLayout footerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      AppCompatTextView labelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.valueText;
      AppCompatTextView valueView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = ViewIds.hintText;
      AppCompatTextView hintView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = ViewIds.storeTitle;
      AppCompatTextView storeTitleTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (storeTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.favoriteIcon;
      AppCompatImageView favoriteImageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (favoriteImageView == null) {
        break missingId;
      }

      id = ViewIds.deliveryButton;
      AppCompatButton deliveryBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deliveryBtn == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so getRoot() and contentLayout return the
      // same object.
      return new ActionPanelBinding((ConstraintLayout) rootView, gridLayout, primaryButton,
          secondaryButton, tertiaryButton, iconView, titleView, subtitleView, actionButton,
          secondaryActionButton, contentLayout, footerLayout, labelView, valueView, hintView,
          storeTitleTextView, favoriteImageView, deliveryBtn);
    }
    // Example: if the view for ViewIds.tertiaryButton is absent, the checks for actionGrid,
    // primaryButton and secondaryButton pass, id is left at tertiaryButton, and the message ends
    // with that id's full resource name as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
