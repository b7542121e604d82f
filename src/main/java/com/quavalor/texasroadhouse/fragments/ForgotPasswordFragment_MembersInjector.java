package com.quavalor.texasroadhouse.fragments;

import com.quavalor.texasroadhouse.retrofit.ApiService;

/**
 * Writes the @Inject field of ForgotPasswordFragment, as DaggerAppComponent calls it.
 */
public final class ForgotPasswordFragment_MembersInjector {
  private ForgotPasswordFragment_MembersInjector() {
  }

  public static void injectApiService(ForgotPasswordFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
