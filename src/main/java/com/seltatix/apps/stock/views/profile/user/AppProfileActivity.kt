package com.seltatix.apps.stock.views.profile.user

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.seltatix.apps.stock.R
import com.seltatix.drabelio.android.common.dialog.MessageDialogHelper
import com.seltatix.drabelio.android.common.dialog.ProgressDialogHelper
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
        // ViewModelProviders returns the same ProfileViewModel across configuration changes, so an
        // update in progress survives rotation.
        viewModel = ViewModelProviders.of(this).get(ProfileViewModel::class.java)

        // Observers are tied to this activity's lifecycle and receive values only while it is at
        // least started.
        viewModel.updating().observe(this, Observer { inProgress ->
            if (inProgress)
                // The dialog stays up until updating reports false.
                ProgressDialogHelper.show(this, getString(R.string.profile_updating_dialog_message))
            else
                ProgressDialogHelper.dismiss()

        })

        viewModel.messageEvent().observe(this, Observer { value ->
            value?.getContentIfNotHandled()?.let { MessageDialogHelper.show(this, it) }
        })
    }
}
