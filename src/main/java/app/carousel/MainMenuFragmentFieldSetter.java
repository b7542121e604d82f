/*
 * Static helper that sets the tracker field of a MainMenuFragment to the given
 * MParticleEventLogger.
 */
package app.carousel;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.order.menu.MainMenuFragment;

public abstract class MainMenuFragmentFieldSetter {

    public static void injectTracker(MainMenuFragment fragment, MParticleEventLogger tracker) {
        fragment.tracker = tracker;
    }
}
