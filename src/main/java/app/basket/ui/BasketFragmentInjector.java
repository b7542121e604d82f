/*
 * Static helpers that write one dependency straight into a BasketFragment field, overwriting any
 * earlier value; a null instance throws NullPointerException.
 */
package app.basket.ui;

import com.seltatix.apps.stock.views.order.basket.BasketFragment;

import app.analytics.MParticleEventLogger;
import user.UserRepository;

public abstract class BasketFragmentInjector {
    public static void injectMParticleAnalytics(BasketFragment instance, MParticleEventLogger mParticleAnalytics) {
        instance.mParticleAnalytics = mParticleAnalytics;
    }

    public static void injectUserRepository(BasketFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }
}
