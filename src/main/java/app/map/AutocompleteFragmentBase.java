/*
 * Gives AutocompleteFragment its Hilt wiring. On attach, the host context is wrapped once so that
 * lookups reach a fragment component, and MapInjector then fills the fragment's injected fields,
 * at most once per instance. getContext, the layout inflater and generatedComponent all draw on
 * the same lazily built FragmentComponentManager, and the default ViewModel factory is routed
 * through Hilt.
 */
package app.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;

import map.MapInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for AutocompleteFragment: attaches a fragment-scoped component and injects the fragment
 * on attach through MapInjector.
 */
public abstract class AutocompleteFragmentBase extends Fragment implements GeneratedComponentManager {

  /**
   * Built lazily under componentManagerLock; it is volatile so that the double-checked read in
   * getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;
   
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }


  /**
   * Read from FragmentGetContextFix when the context is first wrapped. While it is false,
   * getContext answers null after detach instead of returning the old wrapper.
   */
  private boolean disableGetContext = false;
   
  private final Object componentManagerLock = new Object();

  /**
   * AndroidX's onAttach(Context) also calls onAttach(Activity) when the host is an activity, so
   * both overloads run on one attach; this flag lets only the first one inject.
   */
  private boolean injected = false;


  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(
          super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(
            super.getContext());
    }
  }
 
  private ContextWrapper contextWrapper;
 
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this clone get a context wrapper that reaches the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((MapInjector) generatedComponent()).injectAutocompleteFragment((AutocompleteFragment) UnsafeCasts.unsafeCast(this));
    }
  }

   
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
     
    // A fragment reattached to another activity would keep a wrapper for the old one, so this
    // check rejects it.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    initializeContext();
    injectFragment();
  }
}
