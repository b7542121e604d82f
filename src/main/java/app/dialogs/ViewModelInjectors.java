/*
 * Static setters for an AppReviewDialog's analytics, mParticleAnalytics and userRepository fields,
 * one field per method; each stores whatever value the caller passes, null included, and replaces
 * any earlier value.
 */
package app.dialogs;

import app.analytics.MParticleEventLogger;
import id.Analytics;
import user.UserRepository;

public abstract class ViewModelInjectors {
  public static void injectAnalytics(AppReviewDialog instance, Analytics field) {
    instance.analytics = field;
  }

  public static void injectMParticleAnalytics(AppReviewDialog instance, MParticleEventLogger field) {
    instance.mParticleAnalytics = field;
  }

  public static void injectUserRepository(AppReviewDialog instance, UserRepository field) {
    instance.userRepository = field;
  }
}
