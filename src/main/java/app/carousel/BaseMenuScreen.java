/*
 * Gives a menu screen Hilt injection; its concrete class must be MenuFragment. When the fragment
 * is attached, it builds a context wrapper once. It then gets the lazily created component, casts
 * it to MenuDetailAware and injects itself through injectMenuFragment. A flag limits this to one
 * run per instance. Context, inflater and view-model factory requests are all wrapped so they
 * reach the fragment's component.
 */
package app.carousel;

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

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;
import com.seltatix.apps.stock.views.order.menu.MenuFragment;

public abstract class BaseMenuScreen extends BaseFragment
        implements GeneratedComponentManagerHolder {

    /**
     * Lazily built wrapper that getContext hands out in place of the host context.
     */
    private ContextWrapper baseContext = null;

    /**
     * Volatile publication is what makes the double-checked locking in componentManager() hand out
     * a complete object.
     */
    private volatile FragmentComponentManager componentManager = null;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Taken from FragmentGetContextFix at wrap time; when true, the wrapper is still returned
     * after the fragment loses its host context.
     */
    private boolean contextReady = false;

    private void initContext() {
        // Only the first call builds the wrapper; later calls from getContext or onAttach reuse
        // it.
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // contextReady becomes true only inside initContext, so whenever this branch runs, the
        // wrapper already exists or can be built from a non-null host context.
        if (super.getContext() != null || contextReady) {
            initContext();
            return baseContext;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-aware wrapper, so inflated views can find this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Lazily creates the component manager, guarded by double-checked locking.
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

    /**
     * Hook that componentManager() calls once, under its lock, the first time it is needed.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set first so that repeated onAttach calls, from either overload, skip injection.
            injected = true;
            // Throws ClassCastException unless the component from generatedComponent() implements MenuDetailAware.
            MenuDetailAware injector =
                    (MenuDetailAware) generatedComponent();
            // Throws ClassCastException unless this instance is a MenuFragment.
            injector.injectMenuFragment((MenuFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure the ContextWrapper context is Activity.
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        // The state check above allows a first attach or a re-attach to the same activity, and
        // throws IllegalStateException for a different activity.
        initContext();
        inject();
    }
}
