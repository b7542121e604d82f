/*
 * Gives a DialogFragment its own Hilt component and injects it once, when the fragment attaches.
 * Both onAttach overloads first build a context wrapper through initContext and then call inject.
 * inject gets the component from componentManager, which is created lazily under componentLock,
 * and passes this fragment to injectCrossSellDialogFragment. getContext, onGetLayoutInflater and
 * the default view-model factory then hand out the component-aware context and factory in place of
 * the plain ones.
 */
package com.seltatix.apps.stock.views.order.menu;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.carousel.MenuViewAware;

public abstract class InjectableFragment extends DialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Copied from FragmentGetContextFix on the first initContext. When true, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    private boolean contextReady = false;
    private ContextWrapper componentContext;
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager
     * written by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject so the component's inject method runs at most once per instance, even though
     * onAttach can be called more than once.
     */
    private boolean injected = false;

    InjectableFragment() { }

    /**
     * Builds the wrapper only on the first call; later calls keep the wrapper built around the
     * base context seen at that time.
     */
    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // No base context yet and the context fix is not enabled: report no context.
        if (super.getContext() == null && !contextReady) {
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
        // The wrapper is built before injection, so any getContext call made while inject runs
        // already returns it.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning leaves the host's inflater untouched; only this fragment's copy inflates with
        // the context from FragmentComponentManager.c.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * saw null from building two managers.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates a Hilt component manager. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the call, so a re-entrant inject() made while injectCrossSellDialogFragment runs does
            // nothing.
            injected = true;
            ((MenuViewAware) generatedComponent()).injectCrossSellDialogFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A first attach passes because no wrapper exists yet. A later attach must be to the
        // activity the wrapper was built from, or checkState throws with this message.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
