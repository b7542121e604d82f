/*
 * Base for the dashboard home fragment, tying it to Hilt's fragment component. Attaching builds a
 * fragment ContextWrapper once and injects the fragment once through
 * DashboardHomeListener.bindFragment; after that, getContext and the layout inflater expose that
 * wrapper. The component manager is created lazily under a lock, and the default view-model
 * factory wraps the superclass factory with Hilt's fragment factory.
 */
package com.seltatix.apps.stock.views.home.order.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.dashboard.DashboardHomeListener;

public abstract class DashboardHomeFragmentBase extends Fragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean componentContextReady = false;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * rl is passed to Fragment's layout-id constructor, which inflates that layout as the
     * fragment's view.
     */
    DashboardHomeFragmentBase(int rl) {
        super(rl);
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // The ready flag is set together with the wrapper. A null host context therefore returns
        // null unless the wrapper exists and the flag is true.
        if (super.getContext() == null && !componentContextReady) {
            return null;
        }

        ensureComponentContext();
        return componentContext;
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }


    /**
     * The volatile read lets later calls skip the lock, and the inner null check keeps concurrent
     * first calls from creating two managers.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Runs once per instance. The cast to DashboardHomeFragment fails unless the subclass is one.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            DashboardHomeListener injector = (DashboardHomeListener) generatedComponent();
            injector.bindFragment((DashboardHomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to another activity would keep a wrapper that points at the old
        // one, so this check throws in that case.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }
}
