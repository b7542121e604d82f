package com.quavalor.texasroadhouse.fragments.mobilepay;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of ManagePaymentFragment, as DaggerAppComponent calls it.
 */
public final class ManagePaymentFragment_MembersInjector {
  private ManagePaymentFragment_MembersInjector() {
  }

  public static void injectMySharedPreferences(ManagePaymentFragment instance, SharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
