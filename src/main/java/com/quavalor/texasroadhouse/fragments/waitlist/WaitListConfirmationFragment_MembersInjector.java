package com.quavalor.texasroadhouse.fragments.waitlist;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of WaitListConfirmationFragment, as DaggerAppComponent calls it.
 */
public final class WaitListConfirmationFragment_MembersInjector {
  private WaitListConfirmationFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(WaitListConfirmationFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
