package com.seltatix.drabelio.feature.location.search.pages;

import app.analytics.MParticleEventLogger;

public abstract class PageFieldInjector {
    public static void injectDependency(SearchPageFragment someFeatureFragment, MParticleEventLogger analytics) {
      // Plain field write into the fragment's public mParticleAnalytics.
      someFeatureFragment.mParticleAnalytics = analytics;
  }
}
