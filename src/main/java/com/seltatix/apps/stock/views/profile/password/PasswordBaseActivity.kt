/*
 * Wires ForgotPasswordActivity and UpdatePasswordActivity into Hilt by hand. A listener registered
 * at construction injects whichever of the two this is whenever a context becomes available. The
 * saved-state holder is filled on create and cleared on destroy.
 */
package com.seltatix.apps.stock.views.profile.password

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import password.PasswordActivityInjector

/**
 * Hilt-shaped base of the two password screens: the toolbar activity, injected through the
 * application's component (PasswordActivityInjector) once a context is attached, with the
 * component's view-model factory.
 */
abstract class PasswordBaseActivity : BaseActivity(), GeneratedComponentManager<Any> {

    /**
     * Built on first use; Kotlin's default lazy is synchronized, so each activity gets one
     * manager.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener {
            val injector = generatedComponent() as PasswordActivityInjector
            // Any other subclass matches neither branch and is left uninjected. There is no flag,
            // so each context-available event injects again.
            when (this) {
                is ForgotPasswordActivity -> injector.injectForgotPasswordActivity(this)
                is UpdatePasswordActivity -> injector.injectUpdatePasswordActivity(this)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentManager.savedStateHandleHolder.let { if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras) }
    }

    override fun onDestroy() {
        super.onDestroy()
        componentManager.savedStateHandleHolder.clear()
    }

    protected fun setUpToolbar() = setupToolbar()
}
