package com.quavalor.texasroadhouse.fragments;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of WebViewFragment, as DaggerAppComponent calls it.
 */
public final class WebViewFragment_MembersInjector {
  private WebViewFragment_MembersInjector() {
  }

  public static void injectMySharedPreferences(WebViewFragment instance, SharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
