/*
 * Holds typed references to the views of the dashboard activity layout, whose root is a drawer
 * layout. Both inflate overloads inflate the layout and hand the root to bind. bind looks up each
 * required child by id and builds the holder only when every one is found. It checks the children
 * in a fixed order and keeps the id it is currently checking, so a missing child stops the lookup
 * and is reported by its resource name in a NullPointerException.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavalor.texasroadhouse.R;
import com.seltatix.apps.stock.widgets.AppDrawerMenuView;

public final class ActivityDashboardBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same object as drawerLayout, because bind passes the cast root view for both.
   */
  private final DrawerLayout rootView;

  public final BottomNavigationView bottomNavigationBar;

  public final DrawerLayout drawerLayout;

  public final AppDrawerMenuView drawerMenuView;

  public final View snackbarContainer;

  public final View statusBarSpace;

  public final ToolbarBinding toolbarContainer;

  public final Barrier topBarrier;

  private ActivityDashboardBinding(DrawerLayout rootView,
      BottomNavigationView bottomNavigationBar, DrawerLayout drawerLayout,
      AppDrawerMenuView drawerMenuView, View snackbarContainer,
      View statusBarSpace, ToolbarBinding toolbarContainer,
      Barrier topBarrier) {
    this.rootView = rootView;
    this.bottomNavigationBar = bottomNavigationBar;
    this.drawerLayout = drawerLayout;
    this.drawerMenuView = drawerMenuView;
    this.snackbarContainer = snackbarContainer;
    this.statusBarSpace = statusBarSpace;
    this.toolbarContainer = toolbarContainer;
    this.topBarrier = topBarrier;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static ActivityDashboardBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back unattached, and the inflater has no
    // parent from which to build layout params for it.
    return inflate(inflater, null, false);
  }

  public static ActivityDashboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can create layout params from it, while attaching
    // is done separately below. A null parent with attachToParent true fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDashboardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dashboardBottomNavigationBar;
      BottomNavigationView bottomNavigationBar = (BottomNavigationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationBar == null) {
        break missingId;
      }

      // The root itself is the drawer, not a child. A root of any other type fails here with a
      // ClassCastException before the remaining lookups run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerMenuView;
      AppDrawerMenuView drawerMenuView = (AppDrawerMenuView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuView == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      View snackbarContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      id = R.id.statusBarSpace;
      View statusBarSpace = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar container gets its own nested binding, built from the view found just above.
      ToolbarBinding binding_toolbarContainer = ToolbarBinding.bind(toolbarContainer);

      id = R.id.top_barrier;
      Barrier topBarrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      return new ActivityDashboardBinding((DrawerLayout) rootView, bottomNavigationBar,
          drawerLayout, drawerMenuView, snackbarContainer, statusBarSpace,
          binding_toolbarContainer, topBarrier);
    }
    // id still holds the id of the first lookup that returned null. For example, if only the
    // snackbar container is absent, the earlier views are found and the message names
    // snackbarContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
