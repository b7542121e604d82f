package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * inject() expects UnsafeCasts.unsafeCast(this) to yield a NegativeFeedbackDialog; anything else throws
 * ClassCastException.
 */
public abstract class HiltFragment extends DialogFragment implements GeneratedComponentManager {
  /**
   * Whether to disable the fragment get context fix.
   */
  private boolean disableGetContext = false;

  // Holds the ContextWrapper we lazily initialize the first time it is needed. This
  // prevents us from rewrapping if the user updates the context.
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltFragment() {
  }

  /**
   * Wraps the super context once and reads whether the get context fix is disabled.
   */
  private void initContext() {
    // disableGetContext is read from this first context only and is never refreshed later.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no super context, this returns null unless the fix is disabled.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initContext();
    return componentContext;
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
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  /**
   * Returns the component manager, creating it once via {@link #createComponentManager()}.
   */
  public final FragmentComponentManager getComponentManager() {
    // Because the field is volatile, this unlocked first read sees a fully built manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This can be overridden to return a different implementation.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Injects the Fragment if it has not yet been injected.
   */
  protected void inject() {
    // The flag is set before injecting, so an injection that throws is never retried.
    if (!injected) {
      injected = true;
      ((FragmentInjector) generatedComponent()).injectFragment(
          (NegativeFeedbackDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails unless no wrapper exists yet or FragmentComponentManager.findActivity(wrapper) is this same activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    // Both onAttach overloads may run, and the guards keep wrapping and injection to a single
    // time.
    initContext();
    inject();
  }
}
