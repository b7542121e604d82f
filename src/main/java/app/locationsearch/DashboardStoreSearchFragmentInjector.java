package app.locationsearch;

import com.seltatix.apps.stock.views.store.DashboardStoreSearchFragment;

/** Injects DashboardStoreSearchFragment; the fragment component implements it. */
public interface DashboardStoreSearchFragmentInjector {
    void inject(DashboardStoreSearchFragment fragment);
}
