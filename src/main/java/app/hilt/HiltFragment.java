package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cj.f_2;

import ej.e_2;

import fragment.a_2;

/**
 * Fragment base that wraps its context and injects a LocationSearchFragment once, on the first
 * attach.
 */
public abstract class HiltFragment extends Fragment implements ej.c_2 {
    @Nullable
    private ContextWrapper componentContext;

    // When set, getContext() builds the wrapper even without a base context.
    private boolean componentContextSet = false;

    // Holds a reference to the ComponentManager.
    private volatile f_2 componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /** Default constructor for HiltFragment. */
    HiltFragment() {
    }

    /**
     * Creates the wrapper only while it is null, so the first base context is the one used.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            componentContextSet = a_2.a(super.getContext());
        }
    }

    @Override
    public final Object L() {
        return getComponentManager().L();
    }

    @Override
    public Context getContext() {
        // Returns null when there is no base context and componentContextSet is false, which is
        // the state before attach.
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
                f_2.c(inflater, HiltFragment.this));
    }

    /**
     * Returns the component manager, creating it once under a lock.
     *
     * @see #createComponentManager()
     */
    public final f_2 getComponentManager() {
        // Double-checked locking. The volatile field lets other threads read a manager that is
        // fully constructed.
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

    /**
     * Both onAttach overloads call this method. The flag stops a second injection.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) L())
                    .injectFragment((LocationSearchFragment) e_2.a(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity from the one the current wrapper came
        // from.
        ej.d_2.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initComponentContext();
        inject();
    }

}
