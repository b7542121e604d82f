/*
 * Hooks the start-order fragment into Hilt. On attach, the host context is wrapped once in a
 * fragment-scoped ContextWrapper, which getContext and the layout inflater then hand out. The
 * fragment is injected once through a StartOrderInjector, and that component is obtained by
 * casting this to GeneratedComponentManager.
 */
package com.seltatix.apps.stock.views.home.order;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.hilt.LocationSearchFragment;

import startorder.StartOrderInjector;

public abstract class StartOrderFragmentBase extends LocationSearchFragment {
    private ContextWrapper componentContext3;
    private boolean componentContextReady = false;
    private boolean injected3 = false;

    private void initComponentContext() {
        // The wrapper is built once, from the first non-null host context. The flag records
        // whether the get-context fix is disabled.
        if (componentContext3 == null) {
            componentContext3 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // componentContextReady is only set at the point where the wrapper is built. So with no
        // host context this returns null unless a wrapper already exists and the flag is true; in
        // that case initComponentContext reuses the wrapper rather than building one from null.
        if (super.getContext() == null && !componentContextReady) {
            return null;
        }

        initComponentContext();
        return componentContext3;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by the fragment get a wrapper around the inflater instead of the raw host
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    protected void inject() {
        // Both onAttach overloads call this, so the flag keeps injection to one run per instance.
        if (!injected3) {
            injected3 = true;
            StartOrderInjector injector = (StartOrderInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.inject((DashboardStartOrderFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws when a wrapper already exists for a different activity, which happens if this
        // fragment instance is reattached to a new host.
        Preconditions.checkState(componentContext3 == null
                        || FragmentComponentManager.findActivity(componentContext3) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }
}
