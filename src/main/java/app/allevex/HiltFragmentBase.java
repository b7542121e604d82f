package app.allevex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cj.f_2;

/**
 * Base for AlleVexFragment. It wraps the context, creates one component manager and injects
 * at most once.
 */
public abstract class HiltFragmentBase extends Fragment implements ej.c_2 {

        /**
         * Package-private, so only subclasses in this package can extend it. Fragment inflates the
         * given layout as the default view.
         */
        HiltFragmentBase(int contentLayoutId) {
            super(contentLayoutId);
        }

        private ContextWrapper contextWrapper;
        /**
         * Volatile, so threads that skip the lock see a fully built manager.
         */
        private volatile f_2 componentManager;
        private boolean hasBaseContext = false;
        private final Object componentManagerLock = new Object();
        private boolean injected = false;

        /**
         * Runs once; the wrapper and flag are never reset afterwards.
         */
        private void initializeContext() {
            if (contextWrapper == null) {
                contextWrapper = f_2.b(super.getContext(), this);
                hasBaseContext = yi.a_2.a(super.getContext());
            }
        }

        @Override
        public final Object L() {
            return getComponentManager().L();
        }

        @Override
        public Context getContext() {
            // Returns null only while there is no host context and hasBaseContext is false.
            if (super.getContext() == null && !hasBaseContext) {
                return null;
            }
            initializeContext();
            return contextWrapper;
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return bj.a_2.b(
                    this,
                    super.getDefaultViewModelProviderFactory());
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // Both onAttach overloads run these steps; the guards make the repeat a no-op.
            initializeContext();
            injectFragment();
        }

        @Override
        public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            // Inflates through a clone bound to f_2.c's context.
            return inflater.cloneInContext(f_2.c(inflater, this));
        }

        // Double-checked locking so the component manager is created only once.
        public final f_2 getComponentManager() {
            if (componentManager == null) {
                synchronized (componentManagerLock) {
                    if (componentManager == null) {
                        componentManager = createComponentManager();
                    }
                }
            }
            return componentManager;
        }

         /**
          * Overridable; getComponentManager calls it at most once per instance.
          */
         protected f_2 createComponentManager() {
            return new f_2(this);
        }

       protected void injectFragment() {
            if (injected) {
                return;
            }
            // Set before the casts, so a ClassCastException is not retried on a later attach.
            injected=true;
            // L() must return a FragmentInjector and ej.e_2.a(this) must return a
            // AlleVexFragment.
            FragmentInjector fragmentInjector= (FragmentInjector) L();
            AlleVexFragment fragment =(AlleVexFragment) ej.e_2.a(this);
            fragmentInjector.inject(fragment);
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // Passes on the first attach. It fails if a later attach uses a different activity,
            // because the first wrapper is kept.
            ej.d_2.c(
                    contextWrapper == null || f_2.d(contextWrapper) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            initializeContext();
            injectFragment();
        }


}
