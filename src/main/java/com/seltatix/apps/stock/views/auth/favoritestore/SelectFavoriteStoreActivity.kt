/*
 * Hosts the favorite-store picker and returns the chosen store to whoever started it. Callers
 * build the launch intent with createIntent. When a store is picked through the StoreSelectHost
 * callback, the activity puts the store's id and a UiFavoriteStore summary into a result intent,
 * marks it RESULT_OK and closes.
 */
package com.seltatix.apps.stock.views.auth.favoritestore

import app.analytics.MParticleEventLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quavalor.texasroadhouse.R
import app.databinding2.SelectFavoriteStoreActivityBinding
import app.location.Store2
import storeselect.StoreSelectHost
import app.wallet.offers.UiFavoriteStore

class SelectFavoriteStoreActivity : SelectFavoriteStoreActivityBase(), StoreSelectHost {

    lateinit var eventLogger: MParticleEventLogger

    private lateinit var binding: SelectFavoriteStoreActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SelectFavoriteStoreActivityBinding.inflate(layoutInflater)

        setContentView(binding.root)

        title = getString(R.string.activity_select_favorite_store)
    }

    override fun onStoreSelected(store: Store2) {
        val resultData = Intent().apply {
            // The summary holds the street, a joined "city, state" line such as "Austin, TX", and
            // the id again.
            putExtra("store_id_key", store.id)
            putExtra(
                "SelectFavoriteStoreKey",
                UiFavoriteStore(
                    store.address.street,
                    "${store.address.city}, ${store.address.state}",
                    store.id
                )
            )
        }
        // The result is set before finish so that the caller receives it when this activity
        // closes.
        setResult(RESULT_OK, resultData)
        finish()
    }

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, SelectFavoriteStoreActivity::class.java)
    }
}
