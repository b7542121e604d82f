/*
 * Gives ForcedUpdateActivity its Hilt wiring. The constructor registers a listener so that, when a
 * context first becomes available during creation, the activity component is cast to
 * ForcedUpdateCallback and injects the activity. This runs before the subclass's own onCreate code
 * that follows its super call. onCreate then readies the component's saved-state holder for view
 * models, and onDestroy clears it.
 */
package com.seltatix.apps.stock.views.resolver;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.ForcedUpdateCallback;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for the forced-update and maintenance activity: it injects the subclass as soon as a context exists and
 * hands its view models the component's factory.
 */
public abstract class BaseStockActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private SavedStateHandleHolder viewModelHolder;
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Not public, which limits subclasses to this package.
     */
    BaseStockActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // The manager is built lazily, and the volatile check with the lock keeps it to one
        // instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // Injects at most once per instance, even if the listener fires again. Because the flag is
        // set first, an injection that throws is not repeated.
        if (!injected) {
            injected = true;
            ((ForcedUpdateCallback) generatedComponent())
                    .injectForcedUpdateActivity(UnsafeCasts.<ForcedUpdateActivity>unsafeCast(this));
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
        viewModelHolder = getComponentManager().getSavedStateHandleHolder();
        // A holder that already has extras keeps them; only an invalid one is given this
        // activity's creation extras.
        if (viewModelHolder.isInvalid()) {
            viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }
}
