/*
 * Binds the Layouts.waitlistTabs layout, a CoordinatorLayout root holding an app bar, a
 * confirmation banner, a ViewPager2 with a TabLayout, map and footer containers, and several
 * buttons and texts. inflate creates the tree and optionally attaches it, bind looks up each of
 * the eighteen child views by its ViewIds constant in a fixed order, and the constructor stores
 * them as public final fields. One absent id stops binding with a NullPointerException that names
 * it, so every id and view class in the layout must match the lookups here.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.seltatix.libs.waitlist.ui.confirmationbanner.WaitlistConfirmationBanner;

import app.hilt.Layouts;
import app.hilt.ViewIds;

public final class WaitlistTabsBinding implements androidx.viewbinding.ViewBinding {
  /**
   * rootView is kept private and exposed through getRoot; it is the only field not found by id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final WaitlistConfirmationBanner banner;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final FrameLayout pagerContainer;

  /**
   * A child looked up by ViewIds.contentLayout rather than taken from the root cast.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView emptyText;

  /**
   * Typed as ConstraintLayout and found through ViewIds.footerContainer; the field name and the id
   * name differ.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final AppCompatButton searchThisAreaButton;

  /**
   * Private; bind is the single caller and passes only views it has already checked for null.
   */
  private WaitlistTabsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull WaitlistConfirmationBanner banner, @NonNull Space spacer,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ViewPager2 pager,
      @NonNull FrameLayout pagerContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageButton menuButton, @NonNull FrameLayout tabContainer,
      @NonNull AppCompatButton actionButton, @NonNull TextView emptyText,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView footerText,
      @NonNull FrameLayout bottomContainer, @NonNull TabLayout tabs,
      @NonNull FrameLayout mapContainer, @NonNull AppCompatButton searchThisAreaButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.spacer = spacer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.pager = pager;
    this.pagerContainer = pagerContainer;
    this.contentLayout = contentLayout;
    this.menuButton = menuButton;
    this.tabContainer = tabContainer;
    this.actionButton = actionButton;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.bottomContainer = bottomContainer;
    this.tabs = tabs;
    this.mapContainer = mapContainer;
    this.searchThisAreaButton = searchThisAreaButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitlistTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the parent-dependent path below is
    // never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitlistTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root LayoutParams from parent; the
    // optional addView below is the single attach step and needs a non-null parent.
    View root = inflater.inflate(Layouts.waitlistTabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitlistTabsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // id holds the most recent ViewIds constant, so the message after the block names exactly the
    // lookup that returned null.
    missingId: {
      // The order runs from appBar through searchThisAreaButton; with several ids absent, only the
      // earliest in this sequence is reported and no later lookup runs.
      id = ViewIds.appBar;
      AppBarLayout appBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.confirmationBanner;
      WaitlistConfirmationBanner banner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = ViewIds.spacer;
      Space spacer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.waitlistTitle;
      TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.waitlistSubtitle;
      TextView subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.pager;
      // A view with the pager id that is not a ViewPager2 throws ClassCastException at this
      // assignment instead of the missing-view error; the same holds for every lookup here.
      ViewPager2 pager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ViewIds.pagerContainer;
      FrameLayout pagerContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.menuButton;
      AppCompatImageButton menuButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds.tabContainer;
      FrameLayout tabContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = ViewIds.waitlistActionButton;
      AppCompatButton actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.emptyText;
      TextView emptyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.footerContainer;
      ConstraintLayout footerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.bottomContainer;
      FrameLayout bottomContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ViewIds.tabs;
      TabLayout tabs = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ViewIds.mapContainer;
      FrameLayout mapContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = ViewIds.searchThisAreaButton;
      AppCompatButton searchThisAreaButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchThisAreaButton == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all
      // eighteen lookups have succeeded.
      return new WaitlistTabsBinding((CoordinatorLayout) rootView, appBar, banner, spacer, titleView,
          subtitleView, pager, pagerContainer, contentLayout, menuButton, tabContainer, actionButton,
          emptyText, footerLayout, footerText, bottomContainer, tabs, mapContainer, searchThisAreaButton);
    }
    // Example: with every view present except the one for ViewIds.tabs, the fifteen earlier
    // lookups pass, id stays at ViewIds.tabs, and mapContainer and searchThisAreaButton are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
