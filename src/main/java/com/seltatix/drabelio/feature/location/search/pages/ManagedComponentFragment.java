/*
 * Hilt base class that supplies SearchPageFragment with its dependencies. It wraps the fragment's
 * context and layout inflater so both can reach the fragment's component, and it injects fields
 * once when the fragment attaches. The component manager is built lazily under a lock and is
 * shared by generatedComponent, the wrappers and inject. Both onAttach overloads set up the
 * context wrapper before injecting. The Activity overload first checks that any earlier wrapper
 * belongs to the same activity.
 */
package com.seltatix.drabelio.feature.location.search.pages;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import fragment.FragmentContextFix;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ManagedComponentFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the double-checked lazy creation in getComponentManager publishes a fully
   * built manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag keeps injection to a single run.
   */
  private boolean injected = false;

  ManagedComponentFragment() {
  }

  private void initContext() {
    // The wrapper is built at most once, and later attaches reuse it.
    if (this.contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentContextFix.isGetContextFixEnabled(super.getContext());
    }
  }

  private ContextWrapper contextWrapper;
  private boolean contextReady = false;
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When the fragment is not attached and the flag is unset, this reports no context instead of
    // building a wrapper.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a wrapper context so views inflated for this fragment can reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      PageInjector injector = (PageInjector) generatedComponent();
      SearchPageFragment tthis = (SearchPageFragment) UnsafeCasts.unsafeCast(this);
      injector.inject(tthis);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // Fails when a wrapper from an earlier attach belongs to another activity; a first attach
    // passes because the wrapper is still null.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }
}
