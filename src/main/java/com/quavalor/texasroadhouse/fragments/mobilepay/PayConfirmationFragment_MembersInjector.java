package com.quavalor.texasroadhouse.fragments.mobilepay;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of PayConfirmationFragment, as DaggerAppComponent calls it.
 */
public final class PayConfirmationFragment_MembersInjector {
  private PayConfirmationFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(PayConfirmationFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
