package com.quavalor.texasroadhouse.fragments.mobilepay;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of PayBillFragment, as DaggerAppComponent calls it.
 */
public final class PayBillFragment_MembersInjector {
  private PayBillFragment_MembersInjector() {
  }

  public static void injectMySharedPreferences(PayBillFragment instance, SharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
