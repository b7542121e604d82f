package startorder;

import com.seltatix.apps.stock.views.home.order.DashboardStartOrderFragment;

/** The start-order screen's injection hook; the fragment component implements it. */
public interface StartOrderInjector {
    void inject(DashboardStartOrderFragment fragment);
}
