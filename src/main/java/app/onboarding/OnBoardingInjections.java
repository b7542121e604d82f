/*
 * Static setter that stores the given PreferencesRepository in an OnBoardingActivity's
 * preferencesRepository field, replacing any value already there.
 */
package app.onboarding;

import com.seltatix.apps.stock.views.onboarding.OnBoardingActivity;

import app.analytics.PreferencesRepository;

public abstract class OnBoardingInjections {
  public static void injectPreferencesRepository(OnBoardingActivity instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }
}
