package app.carousel;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.order.menu.CrossSellDialogFragment;

public abstract class MenuHeaderBinder {

    /**
     * Stores the tracker in the dialog's analytics field and replaces any earlier value on every
     * call.
     */
    public static void bindHeader(CrossSellDialogFragment menuFragment, MParticleEventLogger tracker) {
        menuFragment.mParticleAnalytics = tracker;
    }
}
