/*
 * Gives the store-search fragment its dependencies the first time it attaches to a host. Both
 * onAttach overloads first create a context wrapper tied to this fragment and then call inject,
 * which takes the component from the fragment itself and fills in its fields. The injected5 flag
 * turns repeat calls into no-ops. getContext and the layout inflater both hand out wrapped
 * contexts, so later lookups reach the same component.
 */
package com.seltatix.apps.stock.views.store;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.locationsearch.DashboardStoreSearchFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.hilt.LocationSearchFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltDashboardStoreSearchFragment extends LocationSearchFragment {
  /**
   * Created once and then kept, even after detach; initComponentContext is its only writer.
   */
  private ContextWrapper componentContext5;

  private boolean disableGetContext = false;

  private boolean injected5 = false;

  @Override
  public Context getContext() {
    // Returns null while detached, unless the flag read at first wrap says the fix is disabled; in
    // that case the wrapper held from before is returned.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initComponentContext();
    return componentContext5;
  }

  private void initComponentContext() {
    if (componentContext5 == null) {
      componentContext5 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    // Read only once, together with creating the wrapper, from the base context at that moment.
    disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapper, so views it inflates see the component context rather
    // than the plain host.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  protected void inject() {
    if (!injected5) {
      injected5 = true;
      ((DashboardStoreSearchFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((DashboardStoreSearchFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext5;
    // Fails when a wrapper already exists for a different activity, because the wrapper and
    // injected fields belong to the first host.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }
}
