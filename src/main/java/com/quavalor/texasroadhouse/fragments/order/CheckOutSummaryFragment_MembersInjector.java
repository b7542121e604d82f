package com.quavalor.texasroadhouse.fragments.order;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of CheckOutSummaryFragment, as DaggerAppComponent calls it.
 */
public final class CheckOutSummaryFragment_MembersInjector {
  private CheckOutSummaryFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(CheckOutSummaryFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
