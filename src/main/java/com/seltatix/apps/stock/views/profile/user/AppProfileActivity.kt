/*
 * Profile screen that builds on the shared profile activity: it supplies an AppProfileFragment,
 * sets the title and back button description, then connects a profile view model to the UI. The
 * loading flag shows or dismisses a dialog, and errors are shown as messages.
 */
package com.seltatix.apps.stock.views.profile.user

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.dialogs2.LoadingDialog
import app.profile2.UserProfileViewModel as ProfileViewModel
import com.quavalor.texasroadhouse.R
import messages.MessageDisplay
import com.seltatix.drabelio.feature.profiles.BaseProfileActivity

class AppProfileActivity : BaseProfileActivity() {

    private lateinit var viewModel: ProfileViewModel



    override fun createFragment(): Fragment {
        return AppProfileFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setScreenTitle(getString(R.string.profile_and_settings_screen_title))
        setBackButtonDescription(getString(R.string.navigate_back_element_ada))
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel::class.java)

        // True shows the updating dialog and false dismisses whichever dialog is current; LiveData
        // only calls this observer while the activity is at least started.
        viewModel.loading.observe(this, Observer { inProgress ->
            if (inProgress)
                // The dialog stays up until loading reports false.
                LoadingDialog.showFor(this, getString(R.string.profile_updating_dialog_message))
            else
                LoadingDialog.dismissCurrent()

        })

        // A null value, or a null result from getContentIfNotHandled, shows nothing; otherwise the
        // content's string form is displayed.
        viewModel.error.observe(this, Observer { value ->
            value?.getContentIfNotHandled()?.let { MessageDisplay.show(this, it.toString()) }
        })
    }
}
