package app.carousel;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.order.menu.MenuFragment;

public abstract class MenuDetailBinder {

    /**
     * Stores the tracker in particleAnalytics and replaces any earlier value. A null fragment
     * throws NullPointerException.
     */
    public static void bindDetail(MenuFragment menuFragment, MParticleEventLogger tracker) {
        menuFragment.mParticleAnalytics = tracker;
    }
}
