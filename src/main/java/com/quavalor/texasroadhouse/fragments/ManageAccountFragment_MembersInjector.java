package com.quavalor.texasroadhouse.fragments;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of ManageAccountFragment, as DaggerAppComponent calls it.
 */
public final class ManageAccountFragment_MembersInjector {
  private ManageAccountFragment_MembersInjector() {
  }

  public static void injectMySharedPreferences(ManageAccountFragment instance, SharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
