/*
 * Wires Hilt dependency injection into the sign-up activity, which extends SignUpActivity. It
 * lazily creates one ActivityComponentManager and injects the AppSignUpActivity subclass from a
 * context-available listener registered in the constructor. Because of this, fields are filled
 * during super.onCreate. The manager's SavedStateHandleHolder receives view model creation extras
 * in onCreate and is cleared in onDestroy. The manager's component also backs the default view
 * model factory.
 */
package com.seltatix.apps.stock.views.auth;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.auth2.SignUpInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import com.seltatix.drabelio.feature.authentication.signup.SignUpActivity;

public abstract class SignUpActivityBase extends SignUpActivity implements GeneratedComponentManager<Object> {
	/**
	 * Volatile so that a manager assigned inside the lock is seen fully constructed by any thread
	 * that reads it without locking.
	 */
	private volatile ActivityComponentManager componentManager;

	private final Object componentLock = new Object();

	/**
	 * Set before the injector runs, so repeated context callbacks inject at most once.
	 */
	private boolean injected = false;

	SignUpActivityBase() {
		registerContextListener();
	}
	private void registerContextListener() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(@NonNull Context context) {
				injectActivity();
			}
		});
	}

	private SavedStateHandleHolder viewModelComponent;
	// Hands the view model creation extras to the holder the first time it is obtained.
	private void initViewModel() {
		viewModelComponent = getComponentManager().getSavedStateHandleHolder();
		if (viewModelComponent.isInvalid()) {
			viewModelComponent.setExtras(getDefaultViewModelCreationExtras());
		}
	}

	/**
	 * Returns the lazily created {@link ActivityComponentManager}.
	 */
	@NonNull
	public final ActivityComponentManager getComponentManager() {
		// Double-checked locking: the lock is only taken while the manager is still missing, and
		// the second check prevents a duplicate creation.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Creates the {@link ActivityComponentManager}.
	 */
	protected ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	protected void injectActivity() {
		if (!injected) {
			injected = true;
			((SignUpInjector) generatedComponent()).
					injectSignUp(((AppSignUpActivity) UnsafeCasts.unsafeCast(this)));
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Puts Hilt's factory in front of the inherited one, so annotated view models get their
		// dependencies.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@CallSuper
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, because the holder is read from a component that injection
		// has already set up.
		initViewModel();
	}

	@CallSuper
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The holder stays null if creation failed before initViewModel ran.
		if (viewModelComponent != null) {
			viewModelComponent.clear();
		}
	}
}
