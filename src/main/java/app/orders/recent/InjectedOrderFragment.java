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

import cj.f_2;

import ej.c_2;
import ej.d_2;
import ej.e_2;

/**
 * Base for the recent orders fragment: wraps the context and injects a RecentOrdersFragment2 once
 * after attach.
 */
public abstract class InjectedOrderFragment extends Fragment
        implements c_2 {
    private ContextWrapper contextWrapper;
    private boolean contextInjected;
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injectionDone = false;

    InjectedOrderFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
        contextInjected = false;
    }

    /**
     * Builds the wrapper only once; later calls keep the first one.
     */
    private void injectContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            contextInjected = yi.a_2.a(super.getContext());
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // Returns null before attach unless a context was already injected.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        injectContext();
        return contextWrapper;
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return bj.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        injectContext();
        injectOnce();
    }

    /**
     * The check passes only on a first attach or when reattaching to the same activity, as its
     * message states.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        d_2.c(
                contextWrapper == null || f_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectContext();
        injectOnce();
    }

    @Override
    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater delegate = super.onGetLayoutInflater(savedInstanceState);
        return delegate.cloneInContext(
                f_2.c(delegate, this));
    }

    @Override
    public final Object L() {
        return componentManager().L();
    }

    /**
     * Double-checked locking: the volatile field publishes the manager to other threads, and the
     * lock creates it at most once.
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

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Both onAttach overloads call this; the flag keeps injection to a single run per instance.
     */
    protected void injectOnce() {
        if (!injectionDone) {
            injectionDone = true;
            ((FragmentInjector) L()).injectInto((RecentOrdersFragment2) e_2.a(this));
        }
    }

}
