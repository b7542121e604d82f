package com.quavalor.texasroadhouse.fragments;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of MainSignUpFragment, as DaggerAppComponent calls it.
 */
public final class MainSignUpFragment_MembersInjector {
  private MainSignUpFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(MainSignUpFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
