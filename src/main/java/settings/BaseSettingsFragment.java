/*
 * Attach builds a Hilt context wrapper around the host and injects the fragment once. It injects
 * as AppSettingsFragment through the component cast to AppSettingsFragmentInjector. On view
 * creation the profile layout's list gets its subclass hook, a vertical layout manager and an
 * adapter over the subclass's rows. refreshItems later swaps in freshly built rows.
 */
package settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.databinding.ProfileBinding;
import app.profile.ProfileAdapter;
import app.profile.ProfileItem;

import com.seltatix.apps.stock.views.profile.settings.AppSettingsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import profile2.AppSettingsFragmentInjector;

/**
 * Hilt base for AppSettingsFragment: the settings list, whose rows the subclass builds, injected
 * once on attach.
 */
public abstract class BaseSettingsFragment extends Fragment implements GeneratedComponentManager<Object> {
  /**
   * Created on the first attach and kept after that. getContext returns it in place of the host
   * context.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the unlocked read in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Set from FragmentGetContextFix when the wrapper is made. When true, getContext still returns
   * the wrapper after the host context is gone.
   */
  private boolean disableGetContext = false;

  private final Object componentLock = new Object();

  /**
   * Shared by both onAttach overloads, so injection runs only once even when both are called.
   */
  private boolean injected = false;

  /**
   * Set in onViewCreated. refreshItems relies on it, so it needs the view to exist.
   */
  private ProfileAdapter adapter;

  /** The rows of the list, each a profile item. */
  public abstract List<?> createProfileItems();

  @SuppressWarnings("unchecked")
  public ProfileAdapter createProfileAdapter(List<?> items) {
    // Unchecked cast: every row from createProfileItems must be a ProfileItem, or the adapter
    // fails when it reads one.
    return new ProfileAdapter((List<ProfileItem>) items, true);
  }

  /** Hook for the list's look before it gets its adapter; none by default. */
  public void configureRecycler(@NonNull RecyclerView recycler) {
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToParent is false because the fragment manager adds the returned view itself.
    return ProfileBinding.inflate(inflater, container, false).getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    RecyclerView recycler = ProfileBinding.bind(view).profileRecyclerView;
    // Runs before the layout manager is set, so a layout manager set in this hook is replaced on
    // the next line.
    configureRecycler(recycler);
    recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    // Rows are rebuilt each time the view is created, so a recreated view shows current values.
    adapter = createProfileAdapter(createProfileItems());
    recycler.setAdapter(adapter);
  }

  /** Rebuilds the rows from the current values. */
  @SuppressWarnings("unchecked")
  public void refreshItems() {
    // The same ProfileItem cast as in createProfileAdapter, applied to a fresh list of rows.
    adapter.setItems((List<ProfileItem>) createProfileItems());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach, this returns null unless the fix flag is set.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the flag. Later calls keep both.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the default one, so injected view models come from the
    // component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper must exist before injection, because generatedComponent reaches the component
    // through this fragment.
    initializeComponentContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the fragment get a context that also reaches the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock, so two threads racing past the first check still create
        // one manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void injectFragment() {
    if (!injected) {
      // Set before the inject call, so an attach that re-enters here does not inject twice.
      injected = true;
      ((AppSettingsFragmentInjector) generatedComponent()).injectAppSettingsFragment((AppSettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Fails when a retained fragment is attached to a different activity than the one its wrapper
    // was built on.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    injectFragment();
  }
}
