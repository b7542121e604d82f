/*
 * Gives the time-selection fragment a component-scoped context and performs Hilt member injection
 * once it attaches. Either onAttach overload creates the ContextWrapper lazily through
 * ensureContextWrapper and then calls inject. Because inject is guarded, the second call does
 * nothing. getContext and onGetLayoutInflater both hand out that wrapper, so callers and inflated
 * views see the component context rather than the raw host context.
 */
package com.seltatix.apps.stock.views.order.pickup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.checkout.OrderTimeSelectionFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class StartOrderTimeSelectionFragmentBase extends OrderTimeSelectionFragment {
  /**
   * Created on the first attach and never cleared, so later attaches and getContext calls reuse
   * the same wrapper.
   */
  private ContextWrapper componentContext;

  private boolean contextInjected = false;

  private boolean injectionDone2 = false;

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Reads the flag from the host context. When it is set, getContext keeps returning the
      // wrapper even after super.getContext() becomes null.
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Detached fragments report no context unless the get-context fix is disabled.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a component wrapper, so views inflated by this fragment get the
    // component context instead of the plain host context.
    return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
  }

  // Runs member injection only once per instance.
  @Override
  protected void inject() {
    // The cast below succeeds only if this instance is a GeneratedComponentManager through its
    // superclass. The flag is set before injecting, so a throw during injection is not followed by
    // a second attempt.
    if (!injectionDone2) {
      injectionDone2 = true;
      ((StartOrderTimeSelectionFragment_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectStartOrderTimeSelectionFragment((StartOrderTimeSelectionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a wrapper already exists for a different activity, meaning this same fragment
    // instance is being attached to a new activity after its first attachment.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
