package com.quavalor.texasroadhouse.fragments.rewards;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of RewardScanFragment, as DaggerAppComponent calls it.
 */
public final class RewardScanFragment_MembersInjector {
  private RewardScanFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(RewardScanFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
