/*
 * Wraps an AppModule as a Dagger Factory: create stores the module, and each get() calls the
 * module's provideApiServiceNSR again. The factory keeps no instance of its own.
 */
package com.quavalor.texasroadhouse.di;

import com.quavalor.texasroadhouse.retrofit.ApiService;

import dagger.internal.Factory;

/**
 * Hands out AppModule.provideApiServiceNSR(), as DaggerAppComponent calls it.
 */
public final class AppModule_ProvideApiServiceNSRFactory implements Factory<ApiService> {
  private final AppModule module;

  private AppModule_ProvideApiServiceNSRFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return module.provideApiServiceNSR();
  }

  /**
   * The constructor is private, so this is the only way to build the factory.
   */
  public static AppModule_ProvideApiServiceNSRFactory create(AppModule module) {
    return new AppModule_ProvideApiServiceNSRFactory(module);
  }
}
