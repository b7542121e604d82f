package com.quavalor.texasroadhouse.fragments.order;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of ItemCustomizeFragment, as DaggerAppComponent calls it.
 */
public final class ItemCustomizeFragment_MembersInjector {
  private ItemCustomizeFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(ItemCustomizeFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
