/*
 * Gives a basket fragment its dependency-injection plumbing: a context wrapper tied to the
 * fragment's component, a component manager built once on demand, and a single injection pass.
 * Both onAttach overloads call ensureComponentCreated before injectFragmentOnce, so the wrapper
 * exists before injection reads the component. getContext, onGetLayoutInflater, generatedComponent
 * and the view-model factory all go through the same shared state. The runtime class must be a
 * BasketFragment, because injection casts this to that type.
 */
package app.basket.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.seltatix.apps.stock.views.order.basket.BasketFragment;

import fragment.FragmentContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.ui.tooltip.SiftFragment;

public abstract class BasketFragmentBase extends SiftFragment implements GeneratedComponentManager {
   /**
    * Read from FragmentContextFix when the wrapper is first made; when true, getContext keeps
    * handing out the wrapper after the host context becomes null.
    */
   private boolean contextReady = false;
   private final Object componentLock = new Object();
   private ContextWrapper contextWrapper = null;
   /**
    * Volatile, so a thread that sees it non-null outside componentLock also sees the fully built
    * manager.
    */
   private volatile FragmentComponentManager componentHolder;
   /**
    * Set before injection runs, so when both onAttach overloads fire, or the fragment attaches
    * again, the members are injected only once.
    */
   private boolean injected = false;

   // Wraps the host context once and remembers whether the getContext fix applies.
   private void ensureComponentCreated() {
      // Only the first call builds the wrapper and reads the flag; later calls keep both values
      // even if the host context has changed.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextReady = FragmentContextFix.isGetContextFixEnabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public Context getContext() {
      // Returns null only when there is no host context and the flag is off; with the flag on, a
      // detached fragment still gets the wrapper.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.ensureComponentCreated();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentCreated();
      this.injectFragmentOnce();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The clone uses a wrapper around the inflater, so views inflated through it see the
      // component-aware context instead of the bare one.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final FragmentComponentManager componentManager() {
      // Double-checked locking: the unlocked test skips the lock once the manager exists, and the
      // second test stops two racing threads from both creating one.
      if (this.componentHolder == null) {
         synchronized(this.componentLock) {
            if (this.componentHolder == null) {
               this.componentHolder = this.createComponentManager();
            }
         }
      }

      return this.componentHolder;
   }

   /**
    * Overridable hook; componentManager calls it at most once per instance.
    */
   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void injectFragmentOnce() {
      if (!this.injected) {
         this.injected = true;
         // The generated component must implement BasketFragmentInjectable, or this cast throws
         // ClassCastException.
         BasketFragmentInjectable component = (BasketFragmentInjectable)this.generatedComponent();
         BasketFragment basketFragment = (BasketFragment)UnsafeCasts.unsafeCast(this);
         component.injectBasketFragment(basketFragment);
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // With no wrapper yet the check passes; otherwise the wrapper's activity must be the very
      // object passed in, or checkState throws IllegalStateException with this message.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentCreated();
      this.injectFragmentOnce();
   }
}
