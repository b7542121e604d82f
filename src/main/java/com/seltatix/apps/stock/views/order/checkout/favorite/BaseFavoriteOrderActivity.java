package com.seltatix.apps.stock.views.order.checkout.favorite;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import app.favorite.AddFavoriteOrderInjector;
import app.ui.BaseToolbarActivity;

/**
 * Base for the favorite order activity. It provides one component manager, a one-time injection
 * and a holder kept from onCreate to onDestroy.
 */
abstract class BaseFavoriteOrderActivity extends BaseToolbarActivity implements ej.c_2 {
    // Holder taken from the component manager in onCreate and released in onDestroy.
    private cj.g_2 viewModelComponentHolder;

    // Component manager for the activity, created lazily.
    private volatile cj.a_2 componentManager;

    // Lock used to guard the component manager
    private final Object componentLock = new Object();

    private boolean injected = false;

    BaseFavoriteOrderActivity() {
        // Registered in the constructor so the listener exists before onCreate. androidx
        // dispatches context-available listeners inside ComponentActivity.onCreate, so injection
        // is done before subclass code runs after super.onCreate.
        registerContextListener();
    }

    // Injects the activity once a context becomes available.
    private void registerContextListener() {
        addOnContextAvailableListener(
                new d.b_2() {
                    @Override
                    public void a(Context context) {
                        inject();
                    }
                });
    }

    private void initViewModelComponent() {
        // Runs after super.onCreate, so injection has already happened.
        viewModelComponentHolder = getComponentManager().b();
        if (viewModelComponentHolder.b()) {
            viewModelComponentHolder.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object L() {
        return getComponentManager().L();
    }

    public final cj.a_2 getComponentManager() {
        // The volatile field and the second check inside the lock mean concurrent first calls
        // create only one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected cj.a_2 createComponentManager() {
        return new cj.a_2(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set first, so any further callback does not inject a second time.
            injected = true;
            ((AddFavoriteOrderInjector) L())
                    .injectAddFavoriteOrderActivity((AddFavoriteOrderActivity) ej.e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return bj.a_2.a(this,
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

        // The holder is null if onCreate never reached initViewModelComponent.
        if (viewModelComponentHolder != null) {
            viewModelComponentHolder.a();
        }
    }

}
