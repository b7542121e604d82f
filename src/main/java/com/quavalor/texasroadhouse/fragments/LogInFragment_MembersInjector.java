package com.quavalor.texasroadhouse.fragments;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of LogInFragment, as DaggerAppComponent calls it.
 */
public final class LogInFragment_MembersInjector {
  private LogInFragment_MembersInjector() {
  }

  public static void injectMySharedPreferences(LogInFragment instance, SharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
