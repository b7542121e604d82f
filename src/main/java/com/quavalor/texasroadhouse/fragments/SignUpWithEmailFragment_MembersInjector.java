package com.quavalor.texasroadhouse.fragments;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of SignUpWithEmailFragment, as DaggerAppComponent calls it.
 */
public final class SignUpWithEmailFragment_MembersInjector {
  private SignUpWithEmailFragment_MembersInjector() {
  }

  public static void injectMySharedPreferences(SignUpWithEmailFragment instance, SharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
