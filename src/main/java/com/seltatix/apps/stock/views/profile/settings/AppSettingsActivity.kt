/*
 * Settings screen that builds on the shared profile activity: createFragment supplies an
 * AppSettingsFragment, and onCreate sets the screen title and the back button description after
 * calling super.
 */
package com.seltatix.apps.stock.views.profile.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.quavalor.texasroadhouse.R
import com.seltatix.drabelio.feature.profiles.BaseProfileActivity

class AppSettingsActivity : BaseProfileActivity() {

    override fun createFragment(): Fragment = AppSettingsFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTitle(getString(R.string.app_settings_settings_screen_title))
        setBackButtonDescription(getString(R.string.navigate_back_element_ada))
    }

    companion object Launcher {

        /**
         * Builds an explicit intent with no extras; callers start it to open this screen.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AppSettingsActivity::class.java)
        }
    }
}
