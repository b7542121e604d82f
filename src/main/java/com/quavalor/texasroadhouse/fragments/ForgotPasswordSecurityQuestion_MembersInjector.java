package com.quavalor.texasroadhouse.fragments;

import com.quavalor.texasroadhouse.retrofit.ApiService;

/**
 * Writes the @Inject field of ForgotPasswordSecurityQuestion, as DaggerAppComponent calls it.
 */
public final class ForgotPasswordSecurityQuestion_MembersInjector {
  private ForgotPasswordSecurityQuestion_MembersInjector() {
  }

  public static void injectApiService(ForgotPasswordSecurityQuestion instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
