/*
 * Base class for AlleVexFragment that passes a layout id to androidx Fragment and adds Hilt
 * injection. During attach it wraps the host context, creates the FragmentComponentManager on
 * first need, then casts the generated component to FragmentInjector and injects the fragment as
 * an AlleVexFragment. getContext returns that wrapper, the layout inflater is cloned into a
 * wrapped context, and ViewModels come from Hilt's fragment factory with Fragment's factory as its
 * delegate. The wrapper, the manager and the injected flag are each set at most once per instance.
 */
package app.allevex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for AlleVexFragment. It wraps the context, creates one component manager and injects
 * at most once.
 */
public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager {

        /**
         * Package-private, so only classes in app.allevex can extend it; Fragment inflates this
         * layout id in its default onCreateView.
         */
        HiltFragmentBase(int contentLayoutId) {
            super(contentLayoutId);
        }

        /**
         * Set on the first attach and then kept; the activity check in onAttach(Activity) depends
         * on it.
         */
        private ContextWrapper contextWrapper;
        /**
         * Volatile so that the unlocked read in getComponentManager never sees a partly built
         * manager.
         */
        private volatile FragmentComponentManager componentManager;
        /**
         * Captured with the wrapper; when true, getContext keeps returning the wrapper after
         * detach.
         */
        private boolean hasBaseContext = false;
        private final Object componentManagerLock = new Object();
        private boolean injected = false;

        private void initializeContext() {
            // Later calls leave the first wrapper in place.
            if (contextWrapper == null) {
                contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
            }
        }

        @Override
        public final Object generatedComponent() {
            return getComponentManager().generatedComponent();
        }

        @Override
        public Context getContext() {
            // Returns null before attach, and also after detach unless the flag is true.
            if (super.getContext() == null && !hasBaseContext) {
                return null;
            }
            initializeContext();
            return contextWrapper;
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return DefaultViewModelFactories.getFragmentFactory(
                    this,
                    super.getDefaultViewModelProviderFactory());
        }

        /**
         * Fragment.onAttach(Context) calls onAttach(Activity) when the host has an activity, so
         * the overload below usually wraps and injects first, and the two calls that follow here
         * do nothing.
         */
        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            initializeContext();
            injectFragment();
        }

        @Override
        public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
            LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
            // Inflates through a clone bound to FragmentComponentManager.c's context.
            return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        }

        // Double-checked locking so the component manager is created only once.
        public final FragmentComponentManager getComponentManager() {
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
          * Called at most once, under the lock in getComponentManager, and open to subclass
          * override.
          */
         protected FragmentComponentManager createComponentManager() {
            return new FragmentComponentManager(this);
        }

       protected void injectFragment() {
            if (injected) {
                return;
            }
            // Set before the casts and the inject call, so a failure there is not retried on a
            // later attach.
            injected=true;
            // generatedComponent() must return a FragmentInjector and UnsafeCasts.unsafeCast(this) must return a
            // AlleVexFragment.
            FragmentInjector fragmentInjector= (FragmentInjector) generatedComponent();
            AlleVexFragment fragment =(AlleVexFragment) UnsafeCasts.unsafeCast(this);
            fragmentInjector.inject(fragment);
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // The first attach passes because no wrapper exists yet; a later attach must resolve
            // to the same activity or an IllegalStateException is thrown.
            Preconditions.checkState(
                    contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
            initializeContext();
            injectFragment();
        }


}
