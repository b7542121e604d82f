/*
 * Static helper that sets the mParticleAnalytics field of a CrossSellDialogFragment to the given
 * MParticleEventLogger.
 */
package app.carousel;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.order.menu.CrossSellDialogFragment;

public abstract class CrossSellDialogFragmentFieldSetter {

    public static void injectMParticleAnalytics(CrossSellDialogFragment fragment, MParticleEventLogger tracker) {
        fragment.mParticleAnalytics = tracker;
    }
}
