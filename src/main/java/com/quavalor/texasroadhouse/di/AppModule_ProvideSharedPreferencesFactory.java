/*
 * Adapts an AppModule to Dagger's Factory interface for SharedPreferences. create binds the module
 * once, and every get() delegates to provideSharedPreferences without holding any result itself.
 */
package com.quavalor.texasroadhouse.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;

/**
 * Hands out AppModule.provideSharedPreferences(), as DaggerAppComponent calls it.
 */
public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private AppModule_ProvideSharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return module.provideSharedPreferences();
  }

  /**
   * The only entry point, since the constructor is private.
   */
  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module) {
    return new AppModule_ProvideSharedPreferencesFactory(module);
  }
}
