package com.quavalor.texasroadhouse.notification_centar;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of NotificationCenterFragment, as DaggerAppComponent calls it.
 */
public final class NotificationCenterFragment_MembersInjector {
  private NotificationCenterFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(NotificationCenterFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
