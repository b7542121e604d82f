package com.quavalor.texasroadhouse.fragments;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of FavLocationFragment, as DaggerAppComponent calls it.
 */
public final class FavLocationFragment_MembersInjector {
  private FavLocationFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(FavLocationFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
