package com.seltatix.apps.stock.views.order.menu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.m_2;
import androidx.lifecycle.ViewModelProvider;

import cj.f_2;
import ej.c_2;
import ej.d_2;
import ej.e_2;
import app.carousel.MenuViewAware;

/**
 * Base fragment for the menu screens: sets up a context wrapper and a component manager, and runs
 * the injection step once on attach.
 */
public abstract class InjectableFragment extends m_2 implements c_2 {

    private boolean contextReady = false;
    private ContextWrapper componentContext;
    /**
     * Volatile so the double-checked read in componentManager() sees a fully built instance once
     * another thread has published it.
     */
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject(), so this flag keeps the injection step to one run per
     * instance.
     */
    private boolean injected = false;

    InjectableFragment() { }

    /**
     * Only the first call builds the wrapper and reads contextReady. Later calls keep both, even
     * if the base context has changed since.
     */
    private void initContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            contextReady = yi.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object L() {
        return componentManager().L();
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
        return bj.a_2.b(this, super.getDefaultViewModelProviderFactory());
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
        // Cloning leaves the host's inflater untouched; only this fragment's copy inflates with
        // the context from f_2.c.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    /**
     * The lock is taken only while the field is null. The field is read again inside the lock, so
     * two racing threads still create one manager.
     */
    public final f_2 componentManager() {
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
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the call, so a re-entrant inject() made while onViewReady runs does
            // nothing.
            injected = true;
            ((MenuViewAware) L()).onViewReady(e_2.a(this));
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Holds on the first attach, when no wrapper exists yet, or when the wrapper was built
        // over this same activity.
        d_2.c(contextWrapper == null
                        || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
