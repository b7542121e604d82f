/*
 * Connects the dashboard activity to Hilt's activity component. The constructor registers a
 * context listener that runs injection once, and the component manager is created lazily on first
 * use. onCreate takes the manager's SavedStateHandleHolder and gives it default creation extras
 * when it is invalid, and onDestroy clears that holder, so view models can read saved state only
 * between those two callbacks. The view-model factory handed to callers is the superclass factory
 * wrapped by Hilt's activity factory.
 */
package com.seltatix.apps.stock.views.dashboard;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.dashboard3.DashboardInjector;

public abstract class DashboardActivityBase extends BaseToolbarActivity implements GeneratedComponentManager {
    private SavedStateHandleHolder viewModelHolder;
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it. The listener has to be
     * registered here, before the activity receives its context.
     */
    DashboardActivityBase() {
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
        if (viewModelHolder.isInvalid()) {
            viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock stops two threads that arrive together from each creating a
     * manager.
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
     * The flag turns repeated calls into no-ops. The cast to DashboardActivity fails at runtime
     * unless the concrete instance is a DashboardActivity.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            DashboardInjector injector = (DashboardInjector) generatedComponent();
            injector.inject((DashboardActivity) UnsafeCasts.unsafeCast(this));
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
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }
}
