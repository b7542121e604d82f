package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.m_2;
import androidx.lifecycle.ViewModelProvider;

/**
 * inject() expects ej.e_2.a(this) to yield a NegativeFeedbackDialog; anything else throws
 * ClassCastException.
 */
public abstract class HiltFragment extends m_2 implements ej.c_2 {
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

  HiltFragment() {
  }

  /**
   * Wraps the super context once and reads whether the get context fix is disabled.
   */
  private void initContext() {
    // disableGetContext is read from this first context only and is never refreshed later.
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
    // With no super context, this returns null unless the fix is disabled.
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
  protected cj.f_2 createComponentManager() {
    return new cj.f_2(this);
  }

  /**
   * Injects the Fragment if it has not yet been injected.
   */
  protected void inject() {
    // The flag is set before injecting, so an injection that throws is never retried.
    if (!injected) {
      injected = true;
      ((FragmentInjector) L()).injectFragment(
          (NegativeFeedbackDialog) ej.e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails unless no wrapper exists yet or cj.f_2.d(wrapper) is this same activity.
    ej.d_2.c(wrapper == null || cj.f_2.d(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");

    // Both onAttach overloads may run, and the guards keep wrapping and injection to a single
    // time.
    initContext();
    inject();
  }
}
