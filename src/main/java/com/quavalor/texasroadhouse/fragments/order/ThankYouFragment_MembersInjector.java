package com.quavalor.texasroadhouse.fragments.order;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of ThankYouFragment, as DaggerAppComponent calls it.
 */
public final class ThankYouFragment_MembersInjector {
  private ThankYouFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(ThankYouFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
