/*
 * Base for the checkout success fragment that hooks it into Hilt injection. Either onAttach
 * overload builds a context wrapper bound to this fragment. It then asks the lazily created
 * FragmentComponentManager for its component, casts it to CheckoutSuccessInjector and injects the
 * fragment once. getContext, the layout inflater and the view model factory all route through that
 * same component, so views and view models see the injected graph.
 */
package app.checkout.success;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.seltatix.apps.stock.views.order.checkout.success.CheckoutSuccessFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.ui.tooltip.SiftFragment;

public abstract class CheckoutSuccessBaseFragment extends SiftFragment
    implements
        GeneratedComponentManager {
  // ContextWrapper for ViewComponentManager.FragmentContextWrapper, but we can't to reference the
  // type here.
  private ContextWrapper contextWrapper;
  /**
   * Set when the wrapper is built; when true, getContext keeps returning the wrapper even after
   * the base context becomes null.
   */
  private boolean contextInjected = false;
  /**
   * Volatile so the double-checked lock in getComponentManager publishes a fully built manager to
   * other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injectionDone = false;

  private void ensureInjected(){
    // The wrapper is built once and reused by later attaches and getContext calls.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }


  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureInjected();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureInjected();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context so views inflated here resolve through this
    // fragment's component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injectionDone) {
      // The flag is set before the call, so the second onAttach overload or a re-entrant call
      // never injects twice.
      injectionDone = true;
      ((CheckoutSuccessInjector) this.generatedComponent()).injectCheckoutSuccess((CheckoutSuccessFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // The fragment must not be attached again to a different activity.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureInjected();
    inject();
  }
}
