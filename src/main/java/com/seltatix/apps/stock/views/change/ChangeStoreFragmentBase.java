/*
 * Injects the change-store fragment, a DashboardStartOrderFragment, through Hilt. On attach it
 * builds one context wrapper tied to the fragment's component and returns that wrapper from
 * getContext. Layout inflation is rerouted through a wrapped clone of the inflater. Injection goes
 * through ChangeStoreInjector and runs once, whichever onAttach overload arrives first.
 */
package com.seltatix.apps.stock.views.change;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltatix.apps.stock.views.home.order.DashboardStartOrderFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import stock.change.ChangeStoreInjector;

public abstract class ChangeStoreFragmentBase extends DashboardStartOrderFragment {
	/**
	 * Component-aware wrapper around the host context, created on first attach and reused after
	 * that.
	 */
	private ContextWrapper componentContext4;

	/**
	 * True when the get-context fix is disabled. In that case getContext still returns the wrapper
	 * once the fragment has lost its host context.
	 */
	private boolean componentContextReady2 = false;

	private void initComponentContext() {
		if (componentContext4 == null) {
			componentContext4 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			componentContextReady2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		// Without an attached context, return null unless the get-context fix is disabled
		if (super.getContext() == null && !componentContextReady2) {
			return null;
		}
		initComponentContext();
		return componentContext4;
	}

	@CallSuper
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		initComponentContext();
		inject();
	}

	@NonNull
	@Override
	public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Without the clone, views inflated here could not reach the fragment's component.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	protected void inject() {
		// Both onAttach overloads call this method, and on AndroidX one calls the other, so the
		// flag keeps injection to one run.
		if (!injected4) {
			injected4 = true;
			ChangeStoreInjector fragmentComponent = (ChangeStoreInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
			fragmentComponent.injectChangeStoreFragment((ChangeStoreFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@CallSuper
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = componentContext4;
		// Rejects a second attach to a different activity, since the stored wrapper was built for
		// the first one.
		Preconditions.checkState(wrapper == null
						|| FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
				+ "Hilt Fragments should not be retained.");
		initComponentContext();
		inject();
	}

	private boolean injected4 = false;
}
