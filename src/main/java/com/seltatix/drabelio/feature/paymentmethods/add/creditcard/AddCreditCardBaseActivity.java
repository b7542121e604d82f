/*
 * Hilt base class that injects AddCreditCardActivity and manages its view model saved state. The
 * constructor registers a listener so that inject runs once a context is available. inject casts
 * the lazily built component to AddCreditCardComponent and runs at most once. After
 * super.onCreate, onCreate fetches the saved-state holder from the component manager and fills in
 * default creation extras when the holder is invalid, and onDestroy clears that holder.
 */
package com.seltatix.drabelio.feature.paymentmethods.add.creditcard;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import ui.common.ToolbarActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import creditcardinjection.AddCreditCardComponent;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class AddCreditCardBaseActivity extends ToolbarActivity implements GeneratedComponentManager {
  /**
   * Volatile for the double-checked creation in getComponentManager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that a repeat call does nothing.
   */
  private boolean injected = false;
  private SavedStateHandleHolder viewModelComponent;

  AddCreditCardBaseActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void createViewModelComponent() {
    // Called from onCreate after super.onCreate; an invalid holder gets the activity's default
    // creation extras, and a valid one is left as it is.
    viewModelComponent = getComponentManager().getSavedStateHandleHolder();
    if (viewModelComponent.isInvalid()) {
      viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      AddCreditCardComponent component = (AddCreditCardComponent) generatedComponent();
      AddCreditCardActivity tthis = (AddCreditCardActivity) UnsafeCasts.unsafeCast(this);
      component.injectAddCreditCardActivity(tthis);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory with Hilt's activity view model factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.createViewModelComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null when onCreate never reached createViewModelComponent, so there is nothing
    // to clear.
    if (viewModelComponent != null) {
        viewModelComponent.clear();
    }
  }
}
