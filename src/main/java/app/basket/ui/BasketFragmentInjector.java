package app.basket.ui;

import com.seltatix.apps.stock.views.order.basket.BasketFragment;

import app.analytics.MParticleEventLogger;
import user.UserRepository;

/**
 * Static writers that set BasketFragment's analytics and userRepository fields, replacing any
 * earlier value.
 */
public abstract class BasketFragmentInjector {
    public static void injectNavigator(BasketFragment instance, MParticleEventLogger navigator) {
        instance.mParticleAnalytics = navigator;
    }

    public static void injectPresenter(BasketFragment instance, UserRepository presenter) {
        instance.userRepository = presenter;
    }
}
