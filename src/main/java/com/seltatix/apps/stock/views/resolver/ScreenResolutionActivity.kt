/*
 * Waits for the maintenance view model to publish a screen-resolution event and routes the app
 * from it. Maintenance and forced updates replace this screen with a ForcedUpdateActivity that
 * cannot be dismissed. An optional update opens a dismissable one for a result, and a
 * NoOpSingleton state goes straight to the dashboard or onboarding. Dismissing the optional update
 * returns through onActivityResult, which resumes that same navigation.
 */
package com.seltatix.apps.stock.views.resolver

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import app.navigation.ForcedUpdateState
import app.navigation.MaintenanceState
import app.navigation.MaintenanceViewModel
import app.navigation.NoOpSingleton
import app.navigation.OptionalUpdateState
import app.navigation.ScreenResEvent
import com.seltatix.apps.stock.views.dashboard.DashboardActivity
import com.seltatix.apps.stock.views.onboarding.OnBoardingActivity

class ScreenResolutionActivity : BaseResolverActivity() {

    private val viewModel: MaintenanceViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        // The observer runs for each event the LiveData delivers while this activity is at least
        // started.
        viewModel.result.observe(this) { result ->
            handleResolution(result)
        }
    }

    private fun handleResolution(event: ScreenResEvent) {
        when(val version = event.versionData) {
            is MaintenanceState -> {
                startActivity(ForcedUpdateActivity.createMaintenanceIntent(this, version.info))
                finish()
            }
            is ForcedUpdateState -> {
                startActivity(ForcedUpdateActivity.createIntent(this, version.updateInfo, false))
                finish()
            }
            is OptionalUpdateState -> {
                // There is no finish here, because this screen must stay alive to receive the 1337
                // result when the update screen is dismissed.
                startActivityForResult(ForcedUpdateActivity.createIntent(this, version.updateInfo, true), 1337)
            }
            is NoOpSingleton -> {
                navigateNext(event.isOnBoardingComplete)
            }
        }
    }

    private fun navigateNext(isOnBoardingComplete: Boolean) {
        if (isOnBoardingComplete) {
            startActivity(DashboardActivity.createIntent(this))
        } else {
            startActivity(OnBoardingActivity.createIntent(this))
        }
        finish()
    }

    @Suppress("Deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode) {
            1337 -> {
                if  (resultCode == RESULT_OK) {
                    // Rereads the last event rather than storing one. If none is held, onboarding
                    // counts as incomplete and OnBoardingActivity opens.
                    val isOnBoardingComplete = viewModel.result.value?.isOnBoardingComplete ?: false
                    navigateNext(isOnBoardingComplete)
                }
            }
        }
    }
}
