/*
 * Gives a BaseFragment subclass, expected to be a LocationSearchDialogFragment, its own Hilt
 * fragment component. Attaching wraps the host context a single time and injects a single time,
 * through the ComponentInjector interface. The wrapped context is what getContext returns and what
 * inflated views receive. The lazily created component manager backs generatedComponent, so
 * injection cannot run before a manager exists.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;



import ui.common.BaseFragment;

public abstract class HiltWrappedFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    @Nullable
    private ContextWrapper componentContext;

    // When set, getContext() builds the wrapper even without a base context.
    private boolean componentContextSet = false;

    // Holds a reference to the ComponentManager.
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When the platform fix is disabled this flag turns true, and getContext then keeps
            // handing out the wrapper even once super.getContext() returns null.
            componentContextSet = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (!injected) {
            // Marked first so that both attach overloads, or a reattach, reach the component at
            // most once.
            injected = true;
            ((ComponentInjector) generatedComponent())
                    .injectComponent(UnsafeCasts.<LocationSearchDialogFragment>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the flag is false; otherwise the
        // wrapper is created on first use and returned.
        if (super.getContext() == null && !componentContextSet) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's helper receives BaseFragment's default factory and returns the one used for view
        // models here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Inflated views get a context wrapped around this fragment, letting them reach its
        // component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, HiltWrappedFragment.this));
    }

    /**
     * Returns the component manager, creating it once under a lock.
     *
     * @see #createComponentManager()
     */
    public final FragmentComponentManager componentManager() {
        // The volatile read avoids locking once the manager exists; the repeat check inside the
        // lock keeps concurrent first calls from building two managers.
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

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper already tied to another activity makes this check fail rather than keep the
        // stale context.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }
}
