/*
 * Base fragment that wires a ProductListFragment into Hilt dependency injection. On attach it
 * wraps the host context in a Hilt context wrapper. It then injects once: it asks the lazily
 * created FragmentComponentManager for its component, casts it to ProductListInjector and injects
 * the concrete fragment. getContext and the layout inflater both hand out Hilt-wrapped contexts,
 * and Hilt's fragment factory wraps the default ViewModel factory. Concrete subclasses must be
 * ProductListFragment, because injection casts this instance to that type.
 */
package app.productlist;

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

import com.seltatix.apps.stock.views.order.menu.productlist.ProductListFragment;

import app.ui.tooltip.SiftFragment;



/**
 * Hilt Fragment root to be inherited by your original Android fragment.
 */
@SuppressWarnings("RawTypeCanBeGeneric")
public abstract class ProductListHiltFragment extends SiftFragment
        implements GeneratedComponentManagerHolder {
    /**
     * Built by ensureContextWrapper on first attach and reused afterwards; getContext returns it
     * instead of the raw host context.
     */
    private ContextWrapper contextWrapper;

    /**
     * Set from Hilt's getContext-fix flag when the wrapper is built; while false, getContext
     * returns null whenever the underlying fragment has no context.
     */
    private boolean contextReady = false;

    /**
     * volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards injectFragment so the two onAttach overloads, which can both run for one attach,
     * inject only once.
     */
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no base context and the ready flag unset, it reports no context instead of building
        // a wrapper around a null base.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform default factory so ViewModels created for this fragment go through
        // Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The onAttach callback does Fragment injection.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedState);
        // Clones the inflater with a Hilt context wrapper so views inflated for this fragment
        // resolve against the fragment's component.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips the monitor once the manager is set,
        // and the second check inside the lock stops two threads from each creating one.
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
     * Overridable factory for the manager; componentManager calls it at most once per fragment
     * instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Inject a Android fragment.
     */
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            // The generated component has to implement ProductListInjector; if it does not, the
            // cast throws ClassCastException.
            ProductListInjector injector =
                    (ProductListInjector) generatedComponent();
            ProductListFragment androidFragment = (ProductListFragment) UnsafeCasts.unsafeCast(this);
            injector.inject(androidFragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // Rejects attaching to a different activity: if a wrapper already exists, its activity
        // must be this one, or checkState throws.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        injectFragment();
    }
}
