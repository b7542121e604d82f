package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * inject() casts the result of ej.e_2.a(this) to AppReviewDialog, so any other result throws
 * ClassCastException.
 */
public abstract class HiltDialogFragment extends BaseDialogFragment implements ej.c_2 {
  /**
   * Whether to disable the fragment get context fix.
   */
  private boolean disableGetContext = false;

  // Holds the ContextWrapper we lazily initialize the first time it is needed. This
  // prevents us from rewrapping if the user updates the context.
  private ContextWrapper componentContext;

  private volatile cj.f_2 componentManager;
  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Wraps the super context once and reads whether the get context fix is disabled.
   */
  private void initContext() {
    // Only the first context sets disableGetContext; later contexts never update it.
    if (componentContext == null) {
      componentContext = cj.f_2.b(super.getContext(), this);
      this.disableGetContext = yi.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object L() {
    return getComponentManager().L();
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
    return bj.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
    return baseLayoutInflater.cloneInContext(cj.f_2.c(baseLayoutInflater, this));
  }

  /**
   * Returns the component manager, creating it once via {@link #createComponentManager()}.
   */
  public final cj.f_2 getComponentManager() {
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
  protected cj.f_2 createComponentManager() {
    return new cj.f_2(this);
  }

  /**
   * Injects the Fragment if it has not yet been injected.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set first, so an exception from injectDialog does not lead to a retry.
      injected = true;
      ((DialogInjector) L()).injectDialog(
          (AppReviewDialog) ej.e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Rejects a second attach unless no wrapper exists yet or cj.f_2.d(wrapper) is this activity.
    ej.d_2.c(wrapper == null || cj.f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    // initContext and inject are guarded, so running them from either onAttach has no extra
    // effect.
    initContext();
    inject();
  }
}
