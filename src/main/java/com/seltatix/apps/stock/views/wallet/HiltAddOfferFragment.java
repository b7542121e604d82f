/*
 * Wires Hilt injection into the add-offer fragment, which takes its content layout id through the
 * constructor. The component comes from a FragmentComponentManager built lazily under a lock. Each
 * onAttach wraps the host context and then injects this fragment through the component at most
 * once. The overridden getContext, layout inflater and default view model factory make contexts,
 * inflated views and view models resolve through the same component, so injected fields are usable
 * only after attach.
 */
package com.seltatix.apps.stock.views.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.wallet.AddOfferInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltAddOfferFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Set on first attach or first context request and kept afterwards, including after detach.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private boolean disableGetContext = false;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltAddOfferFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    // Each call goes through the manager, which is created on first use.
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null here means detached; the disable flag lets the stored wrapper be returned instead.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is taken from the base context at the same moment the wrapper is built.
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories
        .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper, so inflated views reach this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Created inside the lock after a second null check, so concurrent first calls share one
          // manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the ComponentManager that is used by getComponentManager().
   */
  protected FragmentComponentManager createComponentManager() {
    // A subclass may return a different manager; whichever is returned is cached on the first
    // call.
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the Fragment if it has not already been injected.
   */
  protected void injectFragment() {
    if (!injected) {
      // Set before inject runs, so a nested call during injection returns straight away.
      injected = true;
      ((AddOfferInjector) generatedComponent()).inject((AddOfferFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    // androidx can reach here from onAttach(Context). In that case the init and inject below run
    // first, and that method's own later calls do nothing.
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Fails if a wrapper exists but was built over another activity, which is what happens when
    // the fragment is reused across hosts.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,  "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectFragment();
  }
}
