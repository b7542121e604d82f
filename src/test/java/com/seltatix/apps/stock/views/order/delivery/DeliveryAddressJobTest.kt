package com.seltatix.apps.stock.views.order.delivery

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.checkout.repository.DeliveryAddressRepository
import app.di.HiltHostActivity
import app.di.StoreCache
import app.hilt.AutocompleteSearchFragment
import app.location.request.StoreRequest
import app.map.toPlace
import app.model.common.DataSourceMode
import app.search.SearchOptions
import app.search.suggestion.PlaceResult
import app.ui.tooltip.StoreScheduleFetcher
import com.quavalor.texasroadhouse.R
import com.seltatix.apps.stock.AppStart
import com.seltatix.apps.stock.DrabeLioApplication
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServers
import stores.guestUserRepository

/**
 * J7, the delivery address: an address typed in the autocomplete dialog is found by the place
 * search and, chosen, becomes the delivery address of the store; one far from every store is
 * refused as out of range, with pickup offered instead.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryAddressJobTest {
    private val stores = StoreCache()

    private val guest = guestUserRepository()

    @Before
    fun start() {
        StandInServers.start()
        // The app's start hands its user repository to the application and to AppInitializer.
        DrabeLioApplication.getInstance().userRepository = guest
        AppStart.resetStatics()
    }

    @After
    fun clearStores() {
        stores.clearCaches()
    }

    private fun <T> LiveData<T>.await(): T? {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (value != null) return value
            Thread.sleep(25)
        }
        return value
    }

    /** Types the text in the autocomplete dialog, checks the first suggestion and taps it. */
    private fun choose(activity: HiltHostActivity, typed: String, suggested: String): PlaceResult {
        var chosen: PlaceResult? = null
        AutocompleteSearchFragment.show(activity.supportFragmentManager, "", SearchOptions.Builder().types("address").build(),
            object : AutocompleteSearchFragment.SearchResultListener {
                override fun onSearchResult(result: PlaceResult) {
                    chosen = result
                }
            })
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("AutocompleteSearchFragment")!!.requireView()
        dialog.findViewById<EditText>(R.id.searchInput).setText(typed)
        val results = dialog.findViewById<RecyclerView>(R.id.searchResults)
        // The list keeps the last search's rows until the new answer comes.
        fun firstRow() = results.adapter?.takeIf { it.itemCount > 0 }
            ?.let { adapter -> adapter.createViewHolder(results, 0).also { adapter.bindViewHolder(it, 0) }.itemView as TextView }
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (firstRow()?.text?.startsWith(suggested) == true) break
            Thread.sleep(25)
        }
        val row = firstRow()!!
        assertTrue(row.text.startsWith(suggested))
        row.performClick()
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            chosen?.let { return it }
            Thread.sleep(25)
        }
        return chosen!!
    }

    @Test
    fun aTypedAddressIsChosenForDeliveryAndOneOutOfRangeIsRefused() {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val store = stores.findStore(StoreRequest("1"), DataSourceMode.ORIGINAL)!!
        val delivery = DeliveryViewModel(stores, StoreScheduleFetcher(), DeliveryAddressRepository())

        delivery.selectDeliveryStore(choose(activity, "congress austin", "300 Congress Ave").toPlace(), store)
        val chosen = delivery.navigation.await()!!.data!!
        assertEquals("Riverside Grill", chosen.store.name)
        assertEquals(listOf("300 Congress Ave", "Austin", "78701"),
            chosen.deliveryAddress.run { listOf(streetAddress, city, zipCode) })

        delivery.selectDeliveryStore(choose(activity, "mesa st", "400 Mesa St").toPlace(), store)
        val refused = delivery.serviceFlags.await()!!.data as DeliveryState.AddressOutOfRange
        assertFalse(refused.hidePickUp)
    }
}
