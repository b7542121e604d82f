/*
 * Gives a fragment a Hilt component and injects its fields once, on first attach.
 * ensureContextWrapper builds a wrapper around the parent context lazily, and getContext reuses
 * that wrapper. Both onAttach overloads build the wrapper before calling inject. inject reaches
 * the component through componentManager, which creates it at most once under double-checked
 * locking, and passes this fragment cast to OrderTimeSelectionFragment. Layout inflaters are
 * cloned onto a component-aware wrapper, so views they inflate see the same component.
 */
package app.checkout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.tooltip.SiftFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends SiftFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  /**
   * Volatile, so the unlocked first read in componentManager sees a fully assigned manager.
   */
  private volatile FragmentComponentManager componentManager;
  /**
   * Recorded once, when the wrapper is built; when true, getContext returns the wrapper even while
   * the base context is null.
   */
  private boolean contextInjectable = false;
  private final Object componentLock = new Object();
  /**
   * Set before the inject call, so later onAttach calls skip injection; if the call throws, it is
   * not retried.
   */
  private boolean injectionDone = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Attempts to return a {@link Context} derived from this fragment's parent contexts. Returns null
   * if no {@link Context} was found.
   */
  @Override
  public Context getContext() {
    // A fragment with no base context yields null unless the recorded flag allows the wrapper.
    if (super.getContext() == null && !contextInjectable) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning onto the wrapper lets views inflated here resolve this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The second null check under the lock stops two threads from each creating a manager.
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
      injectionDone = true;
      ((FragmentInjector) generatedComponent()).inject(
          UnsafeCasts.<OrderTimeSelectionFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
      // The first attach passes because the wrapper is still null; a later attach must match the
      // activity the wrapper already holds.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, 
              "onAttach called multiple times with different Context! Hilt Fragments should not be"
              + " retained.");
    ensureContextWrapper();
    inject();
  }
}
