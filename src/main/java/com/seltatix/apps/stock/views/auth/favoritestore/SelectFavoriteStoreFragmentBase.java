/*
 * Injects the favorite-store selection fragment through Hilt. It wraps the fragment's context and
 * layout inflater with FragmentComponentManager wrappers, so lookups from them reach the
 * fragment's component. Both onAttach overloads build the wrapper and call inject, and a flag
 * keeps injection to one run.
 */
package com.seltatix.apps.stock.views.auth.favoritestore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import favoritestore.SelectFavoriteStoreFragmentComponent;

import app.hilt.LocationSearchFragment;

public abstract class SelectFavoriteStoreFragmentBase extends LocationSearchFragment {
	/**
	 * Built on the first attach and kept afterwards. getContext hands out this wrapper instead of
	 * the raw host context.
	 */
	private ContextWrapper componentContext2;

	/**
	 * Records whether the get-context fix is disabled, read when the wrapper is built. When it is
	 * true, getContext keeps returning the wrapper even after detach.
	 */
	private boolean componentContextReady = false;

	private void initComponentContext() {
		// Creating the wrapper only once keeps the same component context across repeated calls.
		if (componentContext2 == null) {
			componentContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		// Without an attached context, return null unless the get-context fix is disabled
		if (super.getContext() == null && !componentContextReady) {
			return null;
		}
		initComponentContext();
		return componentContext2;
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
		// Cloning the inflater with a wrapped context lets views inflated by this fragment resolve
		// its component.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	protected void inject() {
		// AndroidX calls onAttach(Activity) from within onAttach(Context), so both paths reach
		// this point. The flag stops a second injection.
		if (!injected2) {
			injected2 = true;
			SelectFavoriteStoreFragmentComponent fragmentComponent = (SelectFavoriteStoreFragmentComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
			fragmentComponent.injectSelectFavoriteStoreFragment((SelectFavoriteStoreFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@CallSuper
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = componentContext2;
		// Fails if the fragment is attached again to a different activity, because the wrapper
		// kept from the first attach still points at the old one.
		Preconditions.checkState(wrapper == null
						|| FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
				+ "Hilt Fragments should not be retained.");
		initComponentContext();
		inject();
	}

	private boolean injected2 = false;
}
