package com.quavalor.texasroadhouse.fragments;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of SearchRoadhouseFragment, as DaggerAppComponent calls it.
 */
public final class SearchRoadhouseFragment_MembersInjector {
  private SearchRoadhouseFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(SearchRoadhouseFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
