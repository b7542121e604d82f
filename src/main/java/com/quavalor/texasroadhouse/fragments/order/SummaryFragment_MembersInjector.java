package com.quavalor.texasroadhouse.fragments.order;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of SummaryFragment, as DaggerAppComponent calls it.
 */
public final class SummaryFragment_MembersInjector {
  private SummaryFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(SummaryFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
