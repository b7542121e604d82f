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

import cj.f_2;

import ej.e_2;

import fragment.a_2;

import ui.common.BaseFragment;

/**
 * Base fragment that wraps its context and injects a LocationSearchDialogFragment only once, on
 * the first attach.
 */
public abstract class HiltWrappedFragment extends BaseFragment implements ej.c_2 {
    @Nullable
    private ContextWrapper componentContext;

    // When set, getContext() builds the wrapper even without a base context.
    private boolean componentContextSet = false;

    // Holds a reference to the ComponentManager.
    private volatile f_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * The wrapper is built at most once. Later calls keep the first wrapper even if the base
     * context changes.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            componentContextSet = a_2.a(super.getContext());
        }
    }

    /**
     * The injected flag makes this run only once, even though both onAttach overloads call it.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ComponentInjector) L())
                    .injectComponent((LocationSearchDialogFragment) e_2.a(this));
        }
    }

    @Override
    public final Object L() {
        return getComponentManager().L();
    }

    @Override
    public Context getContext() {
        // Before attach this returns null, unless componentContextSet allows the wrapper to be
        // built without a base context.
        if (super.getContext() == null && !componentContextSet) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return bj.a_2.b(this, super.getDefaultViewModelProviderFactory());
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

        return inflater.cloneInContext(
                f_2.c(inflater, HiltWrappedFragment.this));
    }

    /**
     * Returns the component manager, creating it once under a lock.
     *
     * @see #createComponentManager()
     */
    public final f_2 getComponentManager() {
        // Double-checked locking. Because the field is volatile, other threads see a fully created
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);

    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is reattached to a different activity from the one its existing
        // wrapper was built from.
        ej.d_2.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }
}
