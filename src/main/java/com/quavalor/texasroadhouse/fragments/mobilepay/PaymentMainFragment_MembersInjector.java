package com.quavalor.texasroadhouse.fragments.mobilepay;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of PaymentMainFragment, as DaggerAppComponent calls it.
 */
public final class PaymentMainFragment_MembersInjector {
  private PaymentMainFragment_MembersInjector() {
  }

  public static void injectMySharedPreferences(PaymentMainFragment instance, SharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
