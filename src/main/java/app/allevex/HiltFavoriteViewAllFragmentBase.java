/*
 * Adds Hilt injection to a SiftFragment subclass that is injected as a FavoriteViewAllFragment
 * through FavoriteViewAllInjector. Attaching wraps the host context once, builds a single
 * FragmentComponentManager on demand, and injects the fragment's members the first time either
 * attach overload runs. The same wrapped context is returned by getContext and used to clone the
 * layout inflater, and ViewModels come from Hilt's fragment factory, which delegates to the
 * SiftFragment default. The wrapper, the manager and the injected flag are per-instance state, and
 * each is set at most once.
 */
package app.allevex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.seltatix.apps.stock.views.order.favorites.FavoriteViewAllFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.ui.tooltip.SiftFragment;

public abstract   class    HiltFavoriteViewAllFragmentBase  extends SiftFragment  implements GeneratedComponentManager {

    /**
     * Set on the first attach or on the first getContext with a base context, and never replaced;
     * onAttach(Activity) compares its activity with the new one.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile, so a thread that skips the lock in getComponentManager still sees a completely
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Saved when the wrapper is made; when true, getContext still returns the wrapper after
     * super.getContext() becomes null.
     */
    private boolean hasBaseContext = false;
    private final Object componentManagerLock = new Object();
    /**
     * Makes the second and any later injectFragment calls return at once.
     */
    private boolean injected = false;

    private void initializeContext() {
        // A no-op after the first successful call, keeping the first wrapper for the whole
        // fragment life.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),  this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Forwards to the lazily built manager, so it may create the manager as a side effect.
        return getComponentManager().generatedComponent();
    }
    @Override
    public Context getContext() {
                // With no base context and the flag false, null is returned; otherwise the wrapper
                // is built if needed and returned.
                if (super.getContext() == null && !this.hasBaseContext) {
                    return null;
                }
                initializeContext();
                return this.contextWrapper;
       }
      @Override
      public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
                return DefaultViewModelFactories.getFragmentFactory(this,
                                        super.getDefaultViewModelProviderFactory());
       }
            @Override
            public void onAttach(Context context) {
                        // Attach on the superclass happens first, because the wrapper is built
                        // from super.getContext().
                        super.onAttach(context);
                                        initializeContext();
                        injectFragment();
       }
            @Override
            public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
                                LayoutInflater inflater =
                                                        super.onGetLayoutInflater(savedInstanceState);
                        // Inflates through a clone bound to FragmentComponentManager.c's context; the host's inflater
                        // is left as it was.
                        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
                }
            // Double-checked locking so the component manager is created only once.
            public final FragmentComponentManager getComponentManager() {
                                if (this.componentManager == null) {
                        synchronized (this.componentManagerLock) {
                            if (this.componentManager == null) {
                                                                this.componentManager = createComponentManager();
                                                            }
                                                    }
                                    }
                                return this.componentManager;
                            }
                  /**
                   * The single place the manager is constructed; a subclass may override it, and
                   * it is called only under the lock.
                   */
                  protected FragmentComponentManager createComponentManager() {
                                return new FragmentComponentManager(this);
                            }
                   /**
                    * The flag goes true before the casts, so an injection that throws is not
                    * repeated on the next attach.
                    */
                   protected void injectFragment() {
                                if (this.injected) {
                                                return;
                            }
                                    // generatedComponent() must return a FavoriteViewAllInjector and UnsafeCasts.unsafeCast(this)
                                    // must return a FavoriteViewAllFragment, or a
                                    // ClassCastException is thrown.
                                    this.injected = true;
                                    ((FavoriteViewAllInjector) generatedComponent())
                                                    .inject((FavoriteViewAllFragment) UnsafeCasts.unsafeCast(this));

                   }
            /**
             * May run as well as the Context overload during one attach, so the shared steps here
             * must be repeatable.
             */
            @Override
            public void onAttach(Activity activity) {
                        super.onAttach(activity);
                        // Allows the first attach, or a later attach to the same activity the
                        // existing wrapper resolves to; anything else throws
                        // IllegalStateException.
                        Preconditions.checkState(
                                this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                        initializeContext();
                        injectFragment();
       }
 }
