/*
 * Writes the given event logger straight into the fragment's mParticleAnalytics field, so a caller
 * can set it without running inject.
 */
package app.checkout;

import app.analytics.MParticleEventLogger;

public abstract class FragmentFactories {
  public static void setFactory(OrderTimeSelectionFragment c,
      MParticleEventLogger injectedFactory) {
    c.mParticleAnalytics = injectedFactory;
  }
}
