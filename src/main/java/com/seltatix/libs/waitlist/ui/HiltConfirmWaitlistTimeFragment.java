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

import app.waitlist2.ConfirmWaitlistTimeFragmentInjector;

/**
 * Base for ConfirmWaitlistTimeFragment. It sets up the component manager, the context wrapper and
 * injection on attach.
 */
public abstract class HiltConfirmWaitlistTimeFragment extends Fragment implements ej.c_2 {
  private volatile cj.f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private ContextWrapper contextWrapper;
  private boolean disableGetContextFix = false;

  HiltConfirmWaitlistTimeFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeContext() {
    if (contextWrapper == null) {
      // Built once from the first attached context and then reused by this instance.
      contextWrapper = cj.f_2.b(super.getContext(), this);
      disableGetContextFix = yi.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object L() {
    return getComponentManager().L();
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
    return bj.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
    return localInflater.cloneInContext(cj.f_2.c(localInflater, this));
  }

  public final cj.f_2 getComponentManager() {
    // Double-checked locking. The volatile read skips the lock once the field is set, and the lock
    // lets only one manager be created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected cj.f_2 createComponentManager() {
    return new cj.f_2(this);
  }

  protected void inject() {
    // The flag keeps injection to a single run, though both onAttach overloads call it.
    if (!injected) {
      injected = true;
      ((ConfirmWaitlistTimeFragmentInjector) L()).inject((ConfirmWaitlistTimeFragment) ej.e_2.a(this));
    }
  }

  // Fails if the fragment is re-attached to a different activity.
  @Override
  @CallSuper
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // The wrapper is still null on first attach, so the check only bites on a later attach.
    ContextWrapper wrapper = contextWrapper;
    ej.d_2.c(wrapper == null || cj.f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeContext();
    inject();
  }
}
