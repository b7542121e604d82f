package com.quavalor.texasroadhouse.fragments.rewards;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of RewardSelectedFragment, as DaggerAppComponent calls it.
 */
public final class RewardSelectedFragment_MembersInjector {
  private RewardSelectedFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(RewardSelectedFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
