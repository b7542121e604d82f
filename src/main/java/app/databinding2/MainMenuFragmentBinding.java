/*
 * Holds typed references to the main menu screen's views: two animated bubbles, a blur overlay, a
 * bottom order details view, a spacer, a tab strip and a ViewPager2, all under a constraint-layout
 * root. inflate builds the layout and passes the root to bind, which checks the seven children one
 * by one in a fixed order. The first child not found ends the lookup, and its resource name goes
 * into the NullPointerException message, so the children after it are not checked.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.views.order.menu.animatedbubble.AnimatedBubble;
import com.seltatix.apps.stock.widgets.BottomOrderDetailsView;

public final class MainMenuFragmentBinding implements androidx.viewbinding.ViewBinding {
  private final ConstraintLayout rootView;

  public final AnimatedBubble bottomProductAddedBubble;

  /**
   * Typed as a plain View, so bind applies no cast and any view class works for the blur id.
   */
  public final View blurView;

  public final BottomOrderDetailsView bottomOrderDetailsView;

  public final Space bottomSpacing;

  public final TabLayout tabsLayout;

  public final ViewPager2 viewPager;

  public final AnimatedBubble productAddedBubble;

  private MainMenuFragmentBinding(ConstraintLayout rootView,
      AnimatedBubble bottomProductAddedBubble, View blurView,
      BottomOrderDetailsView bottomOrderDetailsView, Space bottomSpacing,
      TabLayout tabsLayout, ViewPager2 viewPager,
      AnimatedBubble productAddedBubble) {
    this.rootView = rootView;
    this.bottomProductAddedBubble = bottomProductAddedBubble;
    this.blurView = blurView;
    this.bottomOrderDetailsView = bottomOrderDetailsView;
    this.bottomSpacing = bottomSpacing;
    this.tabsLayout = tabsLayout;
    this.viewPager = viewPager;
    this.productAddedBubble = productAddedBubble;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MainMenuFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater does not add the root itself. The parent still gives the
    // root its layout params, and the addView below attaches it once when requested.
    View root = inflater.inflate(R.layout.fragment_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainMenuFragmentBinding bind(View rootView) {
    int id;
    // Lookups run in declaration order. If the bottom bubble is present but the blur view is
    // absent, id is left as mainMenuBlurView and that name is reported.
    missingId: {
      id = R.id.bottom_product_added_bubble;
      AnimatedBubble bottomProductAddedBubble = (AnimatedBubble) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomProductAddedBubble == null) {
        break missingId;
      }

      id = R.id.mainMenuBlurView;
      View blurView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.mainMenuBottomOrderDetailsView;
      BottomOrderDetailsView bottomOrderDetailsView = (BottomOrderDetailsView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomOrderDetailsView == null) {
        break missingId;
      }

      id = R.id.mainMenuBottomSpacing;
      Space bottomSpacing = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacing == null) {
        break missingId;
      }

      id = R.id.mainMenuTabsLayout;
      TabLayout tabsLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.mainMenuViewPager;
      // The cast requires the view under mainMenuViewPager to be a ViewPager2, and a different
      // type throws ClassCastException rather than the missing-view error.
      ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.product_added_bubble;
      AnimatedBubble productAddedBubble = (AnimatedBubble) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productAddedBubble == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, and the root must be a ConstraintLayout for
      // this cast.
      return new MainMenuFragmentBinding((ConstraintLayout) rootView, bottomProductAddedBubble,
          blurView, bottomOrderDetailsView, bottomSpacing, tabsLayout, viewPager,
          productAddedBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
