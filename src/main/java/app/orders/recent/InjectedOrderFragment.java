/*
 * Base fragment that, under Hilt, gives the recent orders screen a component-backed context and
 * injects it only once per instance. Either onAttach overload first builds the context wrapper and
 * then calls injectOnce. injectOnce takes the component from a lazily created
 * FragmentComponentManager, casts it to FragmentInjector and passes this fragment to it.
 * getContext and onGetLayoutInflater hand out that wrapper, so inflated views and context lookups
 * reach the same component. A subclass must be a DashboardRecentOrdersFragment, since injectOnce
 * casts this to that type.
 */
package app.orders.recent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


/**
 * Base for the recent orders fragment: wraps the context and injects a DashboardRecentOrdersFragment once
 * after attach.
 */
public abstract class InjectedOrderFragment extends Fragment
        implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    /**
     * Set from the Hilt flag for the getContext fix. When true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    private boolean contextInjected;
    /**
     * Volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injectionDone = false;

    InjectedOrderFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
        contextInjected = false;
    }

    /**
     * Builds the wrapper only on the first call, so later attaches keep the first context.
     */
    private void injectContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // Returns null before the first attach, and after detach unless the fix flag above is set.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        injectContext();
        return contextWrapper;
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        injectContext();
        injectOnce();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A wrapper that is already kept must belong to the same activity. Attaching to a
        // different activity throws instead of reusing a stale context.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectContext();
        injectOnce();
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater delegate = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates with the wrapped context, so views can reach the fragment's
        // component.
        return delegate.cloneInContext(
                FragmentComponentManager.createContextWrapper(delegate, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injectionDone) {
            // The flag is set before injecting. Both onAttach overloads can run for one attach,
            // and the second one must not inject again.
            injectionDone = true;
            ((FragmentInjector) generatedComponent()).injectInto((DashboardRecentOrdersFragment) UnsafeCasts.unsafeCast(this));
        }
    }

}
