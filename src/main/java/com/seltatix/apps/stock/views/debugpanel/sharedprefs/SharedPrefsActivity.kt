/*
 * Shows a debug screen listing the entries that SharedPrefsReader loads, one per row in a vertical
 * RecyclerView. onCreate inflates the binding and then calls setUpRecycler, which needs that
 * binding.
 */
package com.seltatix.apps.stock.views.debugpanel.sharedprefs

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.ActivitySharedPrefsBinding
import app.prefs.SharedPrefsAdapter
import app.prefs.SharedPrefsReader
import com.quavalor.texasroadhouse.R
import ui.common.ToolbarActivity

class SharedPrefsActivity : ToolbarActivity() {
    /**
     * Assigned in onCreate before setUpRecycler reads it; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySharedPrefsBinding
    private val reader = SharedPrefsReader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySharedPrefsBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setUpRecycler()
    }

    private fun setUpRecycler() {
        setTitleText(getString(R.string.shared_prefs))
        binding.sharedPrefsRecycler.layoutManager = LinearLayoutManager(this)
        // loadEntries is called only here, so the rows show what the reader returned when the
        // screen was created.
        binding.sharedPrefsRecycler.adapter = SharedPrefsAdapter(reader.loadEntries() , this);
    }

}
