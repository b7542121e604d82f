/*
 * Sets up the shared location-search screen for choosing a favorite store. It uses the
 * FavoriteStore search source, a single fixed page title and its own header text. A pick moves
 * through StoreOrderingCallbacks: the store is refreshed on the view model, and it is also passed
 * to a StoreSelectHost found through findHost, such as the favorite-store activity.
 */
package com.seltatix.apps.stock.views.auth.favoritestore

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.views.store.StoreOrderingCallbacks
import com.seltatix.drabelio.feature.location.search.pages.LocationSearchSetup
import com.seltatix.drabelio.feature.location.search.pages.PageName
import com.seltatix.drabelio.feature.location.search.pages.SearchSource
import app.fragment.findHost
import app.location.Store2
import app.locationsearch.NoStoresStateRenderer
import places.OrderingCallbacks
import storeselect.StoreSelectHost

class SelectFavoriteStoreFragment : SelectFavoriteStoreFragmentBase() {

    /**
     * The lazy delegate builds the callbacks the first time getStoreSelector is called. The lambdas
     * call requireContext, findNavController and requireActivity only when invoked, so they must
     * run while the fragment is attached.
     */
    private val presenterLazy = lazy {
        // The fourth callback ignores both of its arguments. The fifth passes the store and its
        // save flag to the view model. The sixth hands the store to the host.
        StoreOrderingCallbacks(
            { requireContext() },
            { findNavController() },
            { requireActivity() },
            { _, _ -> },
            { store, willSave ->
                viewModel.refreshStore(store, willSave)
            },
            { store ->
                notifyHost(store)
            }
        )
    }


    override fun createPageFactory(): LocationSearchSetup
        = LocationSearchSetup(
            SearchSource.FavoriteStore,
            true
        )
    override fun createEmptyStateCallback()
        = NoStoresStateRenderer(requireActivity())

    /**
     * The same title is returned whatever pageName and multiplePagesVisible are.
     */
    override fun getPageTitle(pageName: PageName, multiplePagesVisible: Boolean): String {
        return getString(R.string.store_nearby_locations_single_page_title)
    }

    /**
     * Every call returns the one callbacks instance that the lazy delegate created on the first
     * call.
     */
    override fun getStoreSelector(): OrderingCallbacks
        = presenterLazy.value


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super, so the header view has already been inflated. The layout must
        // contain headerTxt, or setting text fails.
        view.findViewById<TextView>(R.id.headerTxt).text = getString(R.string.select_favorite_store_header_text)
    }

    private fun notifyHost(store: Store2) {
        // With no StoreSelectHost found, a selection throws rather than being silently dropped.
        val host = findHost(StoreSelectHost::class.java)
            ?: throw IllegalStateException("SelectStoreHost as parent required.")
        host.onStoreSelected(store)
    }

}
