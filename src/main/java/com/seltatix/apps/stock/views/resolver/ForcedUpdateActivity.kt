/*
 * Shows an update or maintenance screen whose texts, dismiss icon and call-to-action link come
 * from intent extras set by the companion factories. onCreate inflates the layout and then binds
 * those extras. The dismiss icon finishes with RESULT_OK, the call-to-action button opens a web
 * page, and back presses do not close the screen.
 */
package com.seltatix.apps.stock.views.resolver

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import app.databinding2.ForcedUpdateBinding
import com.seltatix.apps.stock.remoteconfig.UpdateInfo
import com.seltatix.apps.stock.remoteconfig.models.MaintenanceInfo
import ui.common.ActivityLauncher

@Suppress("Unused")
class ForcedUpdateActivity: BaseStockActivity() {
    private lateinit var binding: ForcedUpdateBinding
    /**
     * Fallback page for the call-to-action, used whenever the cta_link extra is missing or
     * unusable.
     */
    lateinit var appStorePageLink: String
    private fun bindIntentData() {
        intent?.let { intent ->
            binding.actionLabel.text = intent.getStringExtra("title")
            binding.headingLabel.text = intent.getStringExtra("message")
            binding.messageLabel.text = intent.getStringExtra("cta")
            // The dismiss icon shows only when the dismissable extra is true; a missing extra
            // counts as false and hides it.
            binding.iconImage.visibility = if (!intent.getBooleanExtra("dismissable", false)) View.GONE else View.VISIBLE
            binding.iconImage.setOnClickListener {
                onDismissClicked()
            }
            binding.buttonLayout.setOnClickListener {
                onCtaClicked()
            }
            // Registering a callback whose handler does nothing consumes every back press, so back
            // never closes this screen.
            onBackPressedDispatcher.addCallback {
                handleBackPress(this)
            }
        } ?: run {
            throw IllegalArgumentException("Required value was null.")
        }
    }

    private fun onDismissClicked() {
        val result = Activity.RESULT_OK
        // RESULT_OK tells a caller that used startActivityForResult that the user dismissed the
        // screen and may go on.
        setResult(result)
        finish()
    }

    private fun onCtaClicked() {
        val url = intent?.getStringExtra("cta_link")
        val browse = Intent(Intent.ACTION_VIEW)
        // Fall back to the store page when no valid link was passed
        if (url.isNullOrEmpty() || !Patterns.WEB_URL.matcher(url).matches()) {
            browse.data = Uri.parse(appStorePageLink)
        } else {
            browse.data = Uri.parse(url)
        }
        ActivityLauncher.launchIntent(this, browse)
    }

    private fun handleBackPress(callback: OnBackPressedCallback) {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ForcedUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindIntentData()
    }

    companion object {
        fun createIntent(context: Context, updateInfo: UpdateInfo, dismissable: Boolean): Intent {
            val intent = Intent(context, ForcedUpdateActivity::class.java)
            intent.putExtra("message", updateInfo.message)
            intent.putExtra("title", updateInfo.title)
            intent.putExtra("cta", updateInfo.cta)
            intent.putExtra("dismissable", dismissable)
            return intent
        }

        fun createMaintenanceIntent(context: Context, updateInfo: MaintenanceInfo): Intent {
            val intent = Intent(context, ForcedUpdateActivity::class.java)
            intent.putExtra("message", updateInfo.message)
            intent.putExtra("title", updateInfo.title)
            intent.putExtra("cta", updateInfo.cta)
            intent.putExtra("cta_link", updateInfo.link)
            intent.putExtra("dismissable", false)
            return intent
        }
    }
}
