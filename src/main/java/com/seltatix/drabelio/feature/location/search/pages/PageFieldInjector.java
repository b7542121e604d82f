package com.seltatix.drabelio.feature.location.search.pages;

import app.analytics.MParticleEventLogger;

public abstract class PageFieldInjector {
    public static void injectMParticleAnalytics(SearchPageFragment instance, MParticleEventLogger mParticleAnalytics) {
      // Plain field write into the fragment's public mParticleAnalytics.
      instance.mParticleAnalytics = mParticleAnalytics;
  }
}
