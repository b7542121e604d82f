package com.quavalor.texasroadhouse.fragments.order;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of GuestOrderFragment, as DaggerAppComponent calls it.
 */
public final class GuestOrderFragment_MembersInjector {
  private GuestOrderFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(GuestOrderFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
