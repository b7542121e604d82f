/*
 * Supplies the review product-detail fragment with a lazily created component manager, a
 * component-scoped context and one-time member injection. Each onAttach overload builds the
 * ContextWrapper through injectIfNeeded, then calls inject. inject gets the component from
 * getComponentManager and injects this instance as a PDPReviewFragment. getContext,
 * onGetLayoutInflater and the default view model factory all route through that one component, so
 * the fragment's views and view models see its bindings.
 */
package com.seltatix.apps.stock.views.order.productV2.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.pdp.ReviewFragmentInjector;

import kotlin.jvm.functions.Function1;
import androidx.viewbinding.ViewBinding;
import app.pdp.ProductFragmentBase;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class PDPReviewFragmentBase<B extends ViewBinding> extends ProductFragmentBase<B> implements GeneratedComponentManager<Object> {
  /**
   * Built on the first attach and then reused, including by getContext and by the activity check
   * in onAttach(Activity).
   */
  private ContextWrapper componentContext;

  private final Object componentLock = new Object();

  /**
   * Declared volatile so the double-checked read in getComponentManager never sees a partly built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean contextInjected = false;

  private boolean injectionDone = false;

  PDPReviewFragmentBase(int contentLayoutId, Function1 viewModelClass) {
    // The layout id and view model class go straight to ProductFragmentBase.
    super(contentLayoutId, viewModelClass);
  }

  private void injectIfNeeded() {
    if (componentContext == null) {
      // Only the first call builds the wrapper; later calls return without changing the flag.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Detached fragments report no context unless the get-context fix is disabled.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    injectIfNeeded();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultProviderFactory = super.getDefaultViewModelProviderFactory();
    // Routes view model creation through Hilt, keeping the default factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, defaultProviderFactory);
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    // The unlocked check skips synchronization once the manager exists. The locked recheck stops
    // two first callers from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
    return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
  }

  // Runs member injection only once per instance.
  protected void inject() {
    if (!injectionDone) {
      // The flag is flipped before injecting, so repeated attaches, or an exception during
      // injection, never trigger a second injection.
      injectionDone = true;
      ((ReviewFragmentInjector) generatedComponent()).injectPDPReviewFragment((PDPReviewFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a wrapper already exists for another activity, which means this instance outlived
    // its first host.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    inject();
  }
}
