package app.orders.recent;

import androidx.annotation.NonNull;

/**
 * InjectedOrderFragment casts its component to this to inject DashboardRecentOrdersFragment.
 */
public interface FragmentInjector {

    void injectInto(@NonNull DashboardRecentOrdersFragment fragment);
}
