package com.quavalor.texasroadhouse.fragments;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of UpdateAccountFragment, as DaggerAppComponent calls it.
 */
public final class UpdateAccountFragment_MembersInjector {
  private UpdateAccountFragment_MembersInjector() {
  }

  public static void injectMySharedPreferences(UpdateAccountFragment instance, SharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
