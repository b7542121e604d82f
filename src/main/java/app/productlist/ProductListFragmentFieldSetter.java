/*
 * Assigns an MParticleEventLogger directly to a ProductListFragment's mParticleAnalytics field, so
 * that field can be set from code outside the fragment.
 */
package app.productlist;

import com.seltatix.apps.stock.views.order.menu.productlist.ProductListFragment;

import app.analytics.MParticleEventLogger;

public abstract class ProductListFragmentFieldSetter {
    public static void injectMParticleAnalytics(ProductListFragment fragment, MParticleEventLogger analytics) {
        fragment.mParticleAnalytics = analytics;
    }
}
