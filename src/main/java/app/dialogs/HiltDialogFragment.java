package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import ui.BaseDialogFragment;

/**
 * inject() casts the result of UnsafeCasts.unsafeCast(this) to AppReviewDialog, so any other result throws
 * ClassCastException.
 */
public abstract class HiltDialogFragment extends BaseDialogFragment implements GeneratedComponentManager {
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

  /**
   * Wraps the super context once and reads whether the get context fix is disabled.
   */
  private void initContext() {
    // Only the first context sets disableGetContext; later contexts never update it.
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
    // A null super context yields null here unless the fix is disabled.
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
    // volatile lets the unlocked check see a completed manager, and the lock prevents it from
    // being created twice.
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
    if (!injected) {
      // The flag is set first, so an exception from injectDialog does not lead to a retry.
      injected = true;
      ((DialogInjector) generatedComponent()).injectDialog(
          (AppReviewDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Rejects a second attach unless no wrapper exists yet or FragmentComponentManager.findActivity(wrapper) is this activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    // initContext and inject are guarded, so running them from either onAttach has no extra
    // effect.
    initContext();
    inject();
  }
}
