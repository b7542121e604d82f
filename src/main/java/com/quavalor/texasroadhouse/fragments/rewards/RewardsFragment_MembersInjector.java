package com.quavalor.texasroadhouse.fragments.rewards;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of RewardsFragment, as DaggerAppComponent calls it.
 */
public final class RewardsFragment_MembersInjector {
  private RewardsFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(RewardsFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
