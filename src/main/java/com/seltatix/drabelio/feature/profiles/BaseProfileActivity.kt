package com.seltatix.drabelio.feature.profiles

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseToolbarActivity
import com.quavalor.texasroadhouse.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The profile and settings hosts (AppProfileActivity, AppSettingsActivity): a toolbar screen that
 * shows the one fragment [createFragment] makes. Its component comes from the application's, so
 * the hosted screen's Hilt base can inject it.
 */
abstract class BaseProfileActivity : BaseToolbarActivity(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    abstract fun createFragment(): Fragment

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_profile, null))
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, createFragment()).commit()
        }
    }

    fun setScreenTitle(title: String) = setTitle(title)

    fun setBackButtonDescription(description: String) = setNavigationDescription(description)
}
