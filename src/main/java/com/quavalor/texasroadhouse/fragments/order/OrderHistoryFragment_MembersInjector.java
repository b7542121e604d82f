package com.quavalor.texasroadhouse.fragments.order;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of OrderHistoryFragment, as DaggerAppComponent calls it.
 */
public final class OrderHistoryFragment_MembersInjector {
  private OrderHistoryFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(OrderHistoryFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
