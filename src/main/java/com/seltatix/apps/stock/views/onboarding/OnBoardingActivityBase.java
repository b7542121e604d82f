/*
 * Connects the onboarding activity to Hilt's activity component. Registering a context listener in
 * the constructor makes injection run as soon as the activity has a context, and a guard flag
 * keeps it to one run. Between onCreate and onDestroy the activity holds the component manager's
 * SavedStateHandleHolder, seeded with default creation extras when it is invalid. View models
 * created through the wrapped factory can then read saved state.
 */
package com.seltatix.apps.stock.views.onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import ui.common.ToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.onboarding.OnBoardingInjector;

public abstract class OnBoardingActivityBase extends ToolbarActivity implements GeneratedComponentManager {
    private SavedStateHandleHolder viewModelHolder;
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    OnBoardingActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Injection runs as soon as the activity has a context
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initViewModelHolder() {
        viewModelHolder = getComponentManager().getSavedStateHandleHolder();
        // Extras are only supplied when the holder reports itself invalid, so a holder that is
        // already set up is left alone.
        if (viewModelHolder.isInvalid()) {
            viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Lazy creation with double-checked locking over the volatile field. createComponentManager is
     * a protected hook that a subclass may override to supply a different manager.
     */
    public final ActivityComponentManager getComponentManager() {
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

    /**
     * injectActivity receives this cast to OnBoardingActivity, which only succeeds when the
     * concrete class is one.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            OnBoardingInjector injector = (OnBoardingInjector) generatedComponent();
            injector.injectActivity((OnBoardingActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // viewModelHolder stays null if onCreate never reached initViewModelHolder, which is why
        // it is checked.
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }
}
