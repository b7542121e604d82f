/*
 * Hilt wiring for OnBoardingLocationFragment. The first attach wraps the host context in a
 * component-aware wrapper, and OnBoardingLocationInjector injects the fragment, never more than
 * once per instance. generatedComponent, getContext and the layout inflater share one
 * FragmentComponentManager made lazily under a lock, and the ViewModel factory is Hilt's fragment
 * factory over the default.
 */
package app.onboarding2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import onboarding2.OnBoardingLocationInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the location onboarding page: attaches a fragment-scoped component and injects OnBoardingLocationFragment on attach.
 */
public abstract class OnBoardingLocationBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Copied from FragmentGetContextFix on the first wrap. If it is true, getContext skips the
     * null check and keeps returning the wrapper after detach.
     */
    private boolean disableGetContext = false;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public Context getContext() {
        // A null here, before attach or after detach, means the fragment has no host. Returning
        // null keeps callers from using a wrapper around a context the fragment no longer has.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    private void initializeContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each attach checks that any existing wrapper belongs to this same activity; a retained
        // fragment moving between activities fails here.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking: the unsynchronized read is cheap after creation, and the lock makes
     * racing first callers build only one manager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Called from both onAttach overloads, and AndroidX's onAttach(Context) itself calls
     * onAttach(Activity), so one attach can reach here twice; the injected flag stops the repeat.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((OnBoardingLocationInjector) generatedComponent()).injectOnBoardingLocationFragment(UnsafeCasts.<OnBoardingLocationFragment>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
