package com.quavalor.texasroadhouse.fragments.order;

import android.content.SharedPreferences;

/**
 * Writes the @Inject field of ItemDetailFragment, as DaggerAppComponent calls it.
 */
public final class ItemDetailFragment_MembersInjector {
  private ItemDetailFragment_MembersInjector() {
  }

  public static void injectSharedPreferences(ItemDetailFragment instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
