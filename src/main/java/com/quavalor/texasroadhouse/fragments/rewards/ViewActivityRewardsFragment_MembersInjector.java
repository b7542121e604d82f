package com.quavalor.texasroadhouse.fragments.rewards;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of ViewActivityRewardsFragment, as DaggerAppComponent calls it.
 */
public final class ViewActivityRewardsFragment_MembersInjector {
  private ViewActivityRewardsFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(ViewActivityRewardsFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
