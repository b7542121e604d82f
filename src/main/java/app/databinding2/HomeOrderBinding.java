/*
 * Abstract data-binding type over R.layout.home_order_fragment_layout, whose tree holds an app bar
 * with a collapsing toolbar and tabs, a ViewPager2, a swipe-to-refresh container and several
 * labels and buttons. It has no inflate method: the view must already exist, and the two bind
 * overloads hand it to ViewDataBinding.bind together with the layout ID so the runtime can pick
 * the matching concrete class. The 18 view fields are final and set once by the protected
 * constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quavalor.texasroadhouse.R;
import com.seltatix.libs.waitlist.ui.confirmationbanner.WaitlistConfirmationBanner;
import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.common.views.DrabeLioTextView;

public abstract class HomeOrderBinding extends ViewDataBinding {

  /**
   * This class only holds references; how the app bar collapses as content scrolls is set in the
   * layout, not here.
   */
  public final AppBarLayout appBar;

  public final TabLayout tabLayout;

  /**
   * A ViewPager2 shows no pages until the caller sets an adapter on it; the binding only supplies
   * the reference.
   */
  public final ViewPager2 viewPager;

  public final FrameLayout contentContainer;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final WaitlistConfirmationBanner waitlistBanner;

  public final CoordinatorLayout coordinator;

  public final DrabeLioButton orderButton;

  public final ConstraintLayout contentLayout;

  public final ImageView heroImage;

  public final AppCompatTextView titleLabel;

  public final AppCompatTextView subtitleLabel;

  public final AppCompatTextView statusLabel;

  public final AppCompatImageView iconImage;

  public final SwipeRefreshLayout refreshLayout;

  public final DrabeLioTextView emptyLabel;

  public final DrabeLioButton retryButton;

  public final DrabeLioTextView messageLabel;

  /**
   * Called by the concrete subclass with the views it found in the tree; no argument is checked
   * for null here.
   */
  protected HomeOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             AppBarLayout appBar, TabLayout tabLayout, ViewPager2 viewPager,
                             FrameLayout contentContainer, CollapsingToolbarLayout collapsingToolbar,
                             WaitlistConfirmationBanner waitlistBanner, CoordinatorLayout coordinator,
                             DrabeLioButton orderButton, ConstraintLayout contentLayout,
                             ImageView heroImage, AppCompatTextView titleLabel,
                             AppCompatTextView subtitleLabel, AppCompatTextView statusLabel,
                             AppCompatImageView iconImage, SwipeRefreshLayout refreshLayout,
                             DrabeLioTextView emptyLabel, DrabeLioButton retryButton,
                             DrabeLioTextView messageLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.contentContainer = contentContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.waitlistBanner = waitlistBanner;
    this.coordinator = coordinator;
    this.orderButton = orderButton;
    this.contentLayout = contentLayout;
    this.heroImage = heroImage;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.statusLabel = statusLabel;
    this.iconImage = iconImage;
    this.refreshLayout = refreshLayout;
    this.emptyLabel = emptyLabel;
    this.retryButton = retryButton;
    this.messageLabel = messageLabel;
  }

  public static HomeOrderBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * view should be the root of a tree inflated from home_order_fragment_layout; the layout ID
   * tells the runtime which generated class to build, and the cast assumes that class extends this
   * type.
   */
  public static HomeOrderBinding bind(View view, Object _bindingComponent) {
    return (HomeOrderBinding) ViewDataBinding.bind(_bindingComponent, view,
        R.layout.home_order_fragment_layout);
  }
}
