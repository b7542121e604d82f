package com.quavalor.texasroadhouse.fragments.waitlist;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of WaitListFragment, as DaggerAppComponent calls it.
 */
public final class WaitListFragment_MembersInjector {
  private WaitListFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(WaitListFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
