package app.carousel;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.order.menu.MenuFragment;

public abstract class MenuFragmentFieldSetter {

    /**
     * Stores the tracker in mParticleAnalytics and replaces any earlier value. A null fragment
     * throws NullPointerException.
     */
    public static void injectMParticleAnalytics(MenuFragment menuFragment, MParticleEventLogger tracker) {
        menuFragment.mParticleAnalytics = tracker;
    }
}
