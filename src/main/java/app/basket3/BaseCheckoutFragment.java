package app.basket3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import basket3.CheckoutSignUpFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import fragment.FragmentContextFix;

/**
 * Hilt-shaped base of the sign-up form that follows a guest's order (CheckoutSignUpFragment): a
 * wrapped context, a single component manager and a one-time injection through CheckoutSignUpFragmentInjector.
 */
public abstract class BaseCheckoutFragment extends Fragment implements GeneratedComponentManagerHolder {
  // ContextWrapper for the component manager.
  private ContextWrapper contextWrapper;

  private volatile FragmentComponentManager componentManager;

  // Whether getContext() still returns the wrapped context while the base context is null.
  private boolean componentContextReady = false;

  private final Object componentLock = new Object();

  // Whether or not the Fragment has been injected.
  private boolean injected = false;

  BaseCheckoutFragment() {
    super();
  }

  /** Creates the wrapped context from the fragment's context once. */
  private void initContext()  {
    if (contextWrapper == null) {
      // The wrapper is built once, from the first non-null context, and reused on later attaches.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContextReady = FragmentContextFix.isGetContextFixEnabled(super.getContext());
    }
  }

  /** The component for the fragment that will be injected. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Get the context which will provide the component instance. */
  @Override
  public Context getContext() {
    // Returns null only while the fragment has no context of its own and the context-ready flag is
    // false. Otherwise it returns the wrapper, building it on first use.
    if (super.getContext() == null && !componentContextReady) {
      return null;
    } else {
      initContext();
      return contextWrapper;
    }
  }

  /** Create and/or get the component manager for the fragment. */
  public final FragmentComponentManager componentManager()  {
    // The volatile field and the second check inside the lock mean concurrent first calls create
    // only one manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Create the component manager. Override to return a custom one. */
  protected FragmentComponentManager createComponentManager()  {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded()  {
    if (!injected) {
      // The flag is set before injecting, so the second onAttach overload, which runs on the same
      // attach, does not inject again.
      injected = true;
      ((CheckoutSignUpFragmentInjector) generatedComponent())
          .injectCheckoutSignUpFragment((CheckoutSignUpFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /** Add context parent and inject. */
  @Override
  @Deprecated
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // A wrapper left from an earlier attach must belong to this same activity, otherwise this
    // fails with the given message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }

  /** Returns the default view model factory for the fragment. */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  /** Add context parent and inject. */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();

    // Since this method can be called multiple times and injectIfNeeded won't allow multiple
    // injections, we can inject here in addition to onAttach(Activity).
    injectIfNeeded();
  }

  /** Wraps the layout inflater so inflated views use the component context. */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
