package com.quavalor.texasroadhouse.fragments.order;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of GiftCardOrderPayment, as DaggerAppComponent calls it.
 */
public final class GiftCardOrderPayment_MembersInjector {
  private GiftCardOrderPayment_MembersInjector() {
  }

  public static void injectSharedPreferences(GiftCardOrderPayment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
