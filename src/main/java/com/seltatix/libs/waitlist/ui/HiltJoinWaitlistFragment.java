/*
 * Hilt base class for JoinWaitlistFragment that connects it to dependency injection. When it is
 * attached, it builds a context wrapper once and injects the fragment through the
 * JoinWaitlistFragmentInjector taken from a FragmentComponentManager that is created lazily. The
 * wrapper is what getContext returns, the layout inflater is cloned onto a similar wrapper, and
 * ViewModel creation goes through Hilt's factory. Flags make the setup and the injection run once,
 * even when both onAttach overloads fire.
 */
package com.seltatix.libs.waitlist.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.waitlist2.JoinWaitlistFragmentInjector;

public abstract class HiltJoinWaitlistFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile is needed for the double-checked locking below to publish the manager safely across
   * threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that repeated onAttach calls leave the fields injected only once.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix = false;

  /**
   * The layout id goes to Fragment, which inflates it as the content view; the constructor is
   * visible only inside this package.
   */
  HiltJoinWaitlistFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured alongside the wrapper and never refreshed; before the first attach it is false,
      // so getContext yields null.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Returns null once detached, unless the get-context fix is disabled.
  @CallSuper
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the default one so that injected ViewModels can be built for
    // this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning onto a wrapper of the inflater's context lets views inflated by this fragment find
    // its Hilt component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Checked once without the lock for speed and again inside it, so only one manager is ever
    // assigned.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook for the manager; getComponentManager calls it at most once.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((JoinWaitlistFragmentInjector) generatedComponent()).inject((JoinWaitlistFragment) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  // Fails if the fragment is re-attached to a different activity.
  @Override
  @CallSuper
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects a second attach to a different activity, since the stored wrapper, and so the
    // component, belongs to the first one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeContext();
    inject();
  }
}
