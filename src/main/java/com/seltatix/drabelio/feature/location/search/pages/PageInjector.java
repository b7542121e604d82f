/*
 * Component contract that ManagedComponentFragment casts to and calls to inject a
 * SearchPageFragment.
 */
package com.seltatix.drabelio.feature.location.search.pages;

public interface PageInjector {
  void inject(SearchPageFragment someFeatureFragment);
}
