package com.quavalor.texasroadhouse;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of MainActivity, as DaggerAppComponent calls it.
 */
public final class MainActivity_MembersInjector {
  private MainActivity_MembersInjector() {
  }

  public static void injectMySharedPreferences(MainActivity instance, SharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
