package app.carousel;

import app.analytics.MParticleEventLogger;
import com.seltatix.apps.stock.views.order.menu.MainMenuFragment;

public abstract class MenuFragmentBinder {

    /**
     * Replaces the fragment's tracker on every call. A null fragment throws NullPointerException,
     * and a null tracker is stored as is.
     */
    public static void bindFragmentState(MainMenuFragment fragment, MParticleEventLogger tracker) {
        fragment.tracker = tracker;
    }
}
