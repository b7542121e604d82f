package com.quavalor.texasroadhouse.fragments.mobilepay;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of ManageConnectedPaymentFragment, as DaggerAppComponent calls it.
 */
public final class ManageConnectedPaymentFragment_MembersInjector {
  private ManageConnectedPaymentFragment_MembersInjector() {
  }

  public static void injectMySharedPreferences(ManageConnectedPaymentFragment instance, SharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
