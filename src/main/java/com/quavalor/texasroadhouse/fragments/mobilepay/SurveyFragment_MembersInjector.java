package com.quavalor.texasroadhouse.fragments.mobilepay;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of SurveyFragment, as DaggerAppComponent calls it.
 */
public final class SurveyFragment_MembersInjector {
  private SurveyFragment_MembersInjector() {
  }

  public static void injectMySharedPreferences(SurveyFragment instance, SharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
