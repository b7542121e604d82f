/*
 * Base for the profile screen's fragment: it turns the subclass's rows into profile items and ties
 * the fragment to a Hilt component. On attach it wraps the context and then injects the
 * AppProfileFragment instance once through ProfileFragmentInjector. The context, layout inflater
 * and view-model factory it hands out go through that component's wrapper or factory.
 */
package profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.profile.ProfileFragment;
import app.profile.ProfileItem;

import com.seltatix.apps.stock.views.profile.user.AppProfileFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for AppProfileFragment: the profile list, whose rows the subclass builds, injected
 * once on attach.
 */
public abstract class ProfileBaseFragment extends ProfileFragment implements GeneratedComponentManager<Object> {
  /**
   * Wraps the host context so lookups reach the fragment's component; made once and then kept.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile, together with componentLock, so the lazy creation in getComponentManager is seen by
   * other threads.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Read from the host on first wrapping; when true, getContext keeps returning the wrapper after
   * the host context is gone.
   */
  private boolean disableGetContext = false;

  private final Object componentLock = new Object();

  /**
   * Lets both onAttach overloads run while injection happens only once.
   */
  private boolean injected = false;

  /** The rows of the list, each a profile item. */
  public abstract List<Object> createItems();

  /** Hook for the list's spacing; none by default. */
  public void addItemDecorations(@NonNull RecyclerView recycler) {
  }

  @Override
  public void configureRecyclerView(@NonNull RecyclerView recycler) {
    addItemDecorations(recycler);
  }

  @NonNull
  @Override
  public List<ProfileItem> createProfileItems() {
    List<ProfileItem> items = new ArrayList<>();
    for (Object item : createItems()) {
      // A row from createItems that is not a ProfileItem throws ClassCastException here.
      items.add((ProfileItem) item);
    }
    return items;
  }

  /** Rebuilds the rows from the current values. */
  public void notifyDataSetChanged() {
    refreshItems();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context this returns null, unless the flag read at first wrapping says to keep
    // returning the old wrapper.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned on a wrapper so the views it inflates can reach the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: once the manager exists, the unsynchronized check skips the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((ProfileFragmentInjector) generatedComponent()).injectAppProfileFragment((AppProfileFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A second attach must come from the same activity, since the wrapper and the injection are
    // kept from the first.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectFragment();
  }
}
