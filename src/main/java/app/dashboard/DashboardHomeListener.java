package app.dashboard;

import com.seltatix.apps.stock.views.home.order.dashboard.DashboardHomeFragment;

/** Injects DashboardHomeFragment; DashboardHomeFragmentBase casts its generated component to it. */
public interface DashboardHomeListener {
    void bindFragment(DashboardHomeFragment fragment);
}
