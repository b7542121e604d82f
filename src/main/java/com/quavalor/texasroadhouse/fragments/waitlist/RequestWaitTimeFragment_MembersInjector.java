package com.quavalor.texasroadhouse.fragments.waitlist;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of RequestWaitTimeFragment, as DaggerAppComponent calls it.
 */
public final class RequestWaitTimeFragment_MembersInjector {
  private RequestWaitTimeFragment_MembersInjector() {
  }

  public static void injectMySharedPreferences(RequestWaitTimeFragment instance, SharedPreferences mySharedPreferences) {
    instance.mySharedPreferences = mySharedPreferences;
  }
}
