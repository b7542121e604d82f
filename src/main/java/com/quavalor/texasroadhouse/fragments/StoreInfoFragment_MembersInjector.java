package com.quavalor.texasroadhouse.fragments;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of StoreInfoFragment, as DaggerAppComponent calls it.
 */
public final class StoreInfoFragment_MembersInjector {
  private StoreInfoFragment_MembersInjector() {
  }

  public static void injectMySharedPreferences(StoreInfoFragment instance, SharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
