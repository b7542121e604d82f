/*
 * Screen for debug actions that hands the work to DebugPanelPresenter and implements
 * DebugPanelView, so the presenter can push toasts, checkbox state and cleared fields back. Views
 * are bound once in onCreate. The presenter is attached and reset in onStart and detached in
 * onStop, so its view callbacks arrive only while the activity is started. Separate screens for
 * shared preferences and map search history are opened by explicit intents.
 */
package com.seltatix.apps.stock.views.debugpanel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.databinding2.DebugPanelBinding
import app.debugpanel.DebugPanelPresenter
import app.debugpanel.DebugPanelView
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.views.debugpanel.mapbox.DebugMapBoxPanelActivity
import com.seltatix.apps.stock.views.debugpanel.sharedprefs.SharedPrefsActivity
import ui.common.ToolbarActivity

class DebugPanelActivity : ToolbarActivity(), DebugPanelView {

    private lateinit var binding: DebugPanelBinding

    private val presenter = DebugPanelPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DebugPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView because setUpViews reads the binding and fills the permissions
        // text.
        setUpViews()
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
        // Called on every start, so returning from a child screen runs the reset again.
        presenter.resetDebugPanel()
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun setUpViews() {
        setTitleText(getString(R.string.debug_panel))

        binding.debugLogoutButton.setOnClickListener(::onFirstButtonClick)
        binding.realmFileButton.setOnClickListener(::onSecondButtonClick)
        binding.permissionsTextView.text =
            presenter.getRequestedPermissions(packageManager, this)
    }

    private fun onFirstButtonClick(view: View) {
        presenter.clearAllData(this)
    }

    override fun displaySharedPrefs(view: View) {
        val intent = Intent(this, SharedPrefsActivity::class.java)
        startActivity(intent)
    }

    private fun onSecondButtonClick(view: View) {
        presenter.reportStorageStatus()
    }

    override fun exportFileEmail(view: View) {
        startActivity(Intent.createChooser(presenter.getShareIntent(this), ""))
    }

    override fun showToast(message: Int, length: Int) {
        // The message argument is a string resource id resolved here, and length goes straight to
        // Toast, so callers pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast.makeText(this, resources.getString(message), length).show()
    }

    override fun setChecked(checked: Boolean) {
        binding.debugCheckBox.isChecked = checked
    }

    override fun clearFields() {
        binding.run {
            gitBranchText.setText("")
            gitCommitText.setText("")
        }
    }

    fun showMapBoxDebugPanel(view: View) {
        val intent = Intent(this, DebugMapBoxPanelActivity::class.java)
        startActivity(intent)
    }
}
