package com.quavalor.texasroadhouse.fragments.order;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of PaymentFragment, as DaggerAppComponent calls it.
 */
public final class PaymentFragment_MembersInjector {
  private PaymentFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(PaymentFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
