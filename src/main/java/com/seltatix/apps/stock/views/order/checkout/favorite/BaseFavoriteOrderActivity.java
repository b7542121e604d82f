/*
 * Wires Hilt dependency injection into the add-favorite-order activity. A lazily built component
 * manager supplies the generated component, and injection runs once, when a context first becomes
 * available. The saved-state holder used by view models is set up in onCreate and cleared in
 * onDestroy. The default view model factory is swapped for Hilt's, so view models the subclass
 * asks for are created through the component.
 */
package com.seltatix.apps.stock.views.order.checkout.favorite;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.favorite.AddFavoriteOrderInjector;
import app.ui.BaseToolbarActivity;

abstract class BaseFavoriteOrderActivity extends BaseToolbarActivity implements GeneratedComponentManager {
    // Holder taken from the component manager in onCreate and released in onDestroy.
    private SavedStateHandleHolder viewModelComponentHolder;

    // Component manager for the activity, created lazily.
    private volatile ActivityComponentManager componentManager;

    // Lock used to guard the component manager
    private final Object componentLock = new Object();

    /**
     * Guards inject so that member injection runs at most once per instance.
     */
    private boolean injected = false;

    BaseFavoriteOrderActivity() {
        // Registering in the constructor puts the listener in place before onCreate, where
        // ComponentActivity announces the context. Injection therefore comes before any subclass
        // onCreate code that runs after super.onCreate.
        registerContextListener();
    }

    // Injects the activity once a context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void initViewModelComponent() {
        viewModelComponentHolder = getComponentManager().getSavedStateHandleHolder();
        // Extras are set only when the holder reports itself invalid; a valid holder is left as it
        // is.
        if (viewModelComponentHolder.isInvalid()) {
            viewModelComponentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // This is double-checked locking on the volatile field. The unlocked read skips the lock
        // once the manager exists, and the second check inside the lock stops two threads from
        // both creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((AddFavoriteOrderInjector) generatedComponent())
                    .injectAddFavoriteOrderActivity((AddFavoriteOrderActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelComponent();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The holder is null when onCreate never reached initViewModelComponent, and clearing is
        // skipped in that case.
        if (viewModelComponentHolder != null) {
            viewModelComponentHolder.clear();
        }
    }

}
