/*
 * Debug screen with a single button that clears the cached place search history and reports the
 * outcome in a toast. The clear runs through a ResultCallback, and both its success path and its
 * failure path show a short message.
 */
package com.seltatix.apps.stock.views.debugpanel.mapbox

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding2.ButtonViewBinding
import app.search.PlacesHistoryManager
import com.quavalor.texasroadhouse.R
import callback.ResultCallback

class DebugMapBoxPanelActivity : AppCompatActivity() {
    private lateinit var binding: ButtonViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ButtonViewBinding>(this, R.layout.activity_debug_map_box_setup)
        setContentView(binding.root)
        title = getString(R.string.debug_mapbox_panel_title)
        setupListeners()
    }

    private fun setupListeners() {
        binding.button.setOnClickListener(::onClearHistoryClick)
    }

    private fun onClearHistoryClick(view: View) {
        // Completion is reported through the callback rather than a return value, so the toast may
        // appear after this method returns.
        PlacesHistoryManager.getInstance().geoPlacesCache.clear(ClearHistoryCallback(this))
    }

    /**
     * Keeps the activity only to use it as the Context for the toasts.
     */
    private class ClearHistoryCallback(private val activity: DebugMapBoxPanelActivity) :
        ResultCallback<Unit> {
        override fun onFailure(ex: Exception) {
            Toast.makeText(
                activity,
                "Error on attempting to clear place history",
                Toast.LENGTH_SHORT
            )
                .show()
        }

        override fun onSuccess(result: Unit) {
            // The Unit result carries no data and is only passed along to keep the same signature.
            onHistoryCleared(result)
        }

        fun onHistoryCleared(result: Unit) {
            Toast.makeText(activity, "Cleared place search history", Toast.LENGTH_SHORT).show()
        }
    }
}
