/*
 * Injects the offers wallet fragment through Hilt and passes its content layout id to Fragment.
 * getComponentManager creates one FragmentComponentManager on demand, generatedComponent reads the
 * component from it, and injectFragment uses that component once to fill the fragment's fields.
 * Both onAttach overloads prepare the context wrapper before injecting. getContext, the inflater
 * and the view model factory all hand out Hilt-aware objects, so callers must wait for attach
 * before touching injected state.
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

import app.wallet.OffersWalletInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltOffersWalletFragment extends Fragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Read without the lock first; volatile makes that unlocked read see a complete object.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean disableGetContext = false;

  /**
   * A private lock object, so no outside code can hold this monitor and stall manager creation.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltOffersWalletFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null when the host context is gone, unless disableGetContext was set true at first
    // wrap.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Only the first call creates a wrapper; later calls keep it, even after detach and
      // reattach.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Falls back to the framework factory for view models that Hilt does not handle.
    return DefaultViewModelFactories
        .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Does nothing if onAttach(Activity) already injected during the super call above.
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that wraps this inflater and fragment, so they can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // The second null check under the lock stops two threads that both saw null from each
          // building a manager.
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
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the Fragment if it has not already been injected.
   */
  protected void injectFragment() {
    if (!injected) {
      // Marked before injecting, so if injection throws it is not retried on the next attach.
      injected = true;
      ((OffersWalletInjector) generatedComponent()).inject((OffersWalletFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Throws when a wrapper exists for a different activity, because this fragment's wrapper and
    // fields were made for the first host.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,  "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectFragment();
  }
}
