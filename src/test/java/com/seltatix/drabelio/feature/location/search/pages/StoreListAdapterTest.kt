/*
 * These tests attach a StoreListAdapter to a RecyclerView in a bare FragmentActivity, give it
 * SearchAction items and then force a layout so that card views exist before they are read. The
 * store fixtures differ only in name and raw extras JSON, and one also turns on dispatch, so any
 * change in a card's buttons comes from those values. The constructor's lambdas and actionListener
 * record what the adapter hands out, and the assertions read those records after a click or a
 * bind.
 */
package com.seltatix.drabelio.feature.location.search.pages

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.common.DeliveryType
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Models.Address
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.DeliveryMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import places.OrderingCallbacks

/**
 * The store list of a search page: a store card shows the store and hands the store on when its
 * pickup button is pressed, a store that takes no orders has that button off, and a page without
 * stores shows the no-stores state, and a store ordered on another site shows only its external
 * pickup button.
 */
@RunWith(RobolectricTestRunner::class)
class StoreListAdapterTest {

    /**
     * Every fixture store has the same address, supports order ahead and has an empty availability
     * message, so only the name and drabeLioExtraRaw tell cards apart.
     */
    private fun store(name: String, extras: String) = Store().apply {
        setName(name)
        setAddress(Address("1 River St", "", "Austin", "TX", "78701", "US"))
        setSupportsOrderAhead(true)
        availabilityMessage = ""
        drabeLioExtraRaw = extras
    }

    /** The adapter's list on a screen of its own. */
    private fun StoreListAdapter.shownInAList(): RecyclerView {
        // setup() takes the host activity through its lifecycle so that the list set as its
        // content view can be measured and laid out.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return RecyclerView(activity).also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = this
            activity.setContentView(it)
        }
    }

    /**
     * Idling the main looper first runs anything the adapter posted after setItems; the exact
     * 1080x1920 measure and layout then create the child views, and without that step getChildAt
     * returns null.
     */
    private fun RecyclerView.settle() {
        shadowOf(Looper.getMainLooper()).idle()
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun cardsHandOnThePickedStoreAndAnEmptyPageShowsTheNoStoresState() {
        // picked keeps each store name and mode the listener received, in click order; emptyPage
        // keeps the page name the second lambda saw, and stays null until a no-stores item is
        // bound.
        val picked = mutableListOf<Pair<String, DeliveryMode>>()
        var emptyPage: PageName? = null
        // The first factory's lambda ignores its arguments; the second captures the pageName of
        // the item passed as its second argument.
        val adapter = StoreListAdapter({ { _, _ -> } }, { { _, item, _ -> emptyPage = item.pageName } })
        adapter.actionListener = object : OrderingCallbacks {
            override fun onDeliveryModeSelected(store: Store, deliveryMode: DeliveryMode) {
                picked += store.name to deliveryMode
            }
        }
        val list = adapter.shownInAList()
        val setup = LocationSearchSetup(SearchSource.Order, true)

        // Order matters: child 0 is Riverside (allow_ordering true) and child 1 is Hillcrest
        // (allow_ordering false). Both cards must fit in the 1920-pixel height for getChildAt(1)
        // to exist.
        adapter.setItems(listOf(
            SearchAction.StoreDataViewItem(store("Riverside Grill", """{"allow_ordering": true}"""), setup, StoreExtra()),
            SearchAction.StoreDataViewItem(store("Hillcrest Grill", """{"allow_ordering": false}"""), setup, StoreExtra()),
        ))
        list.settle()
        val open = list.getChildAt(0)
        assertEquals("Riverside Grill", open.findViewById<TextView>(R.id.storeTitle).text.toString())
        // The click must produce exactly one callback, carrying PICKUP for Riverside; a second
        // callback or another mode would fail the list comparison.
        open.findViewById<View>(R.id.secondaryActionButton).performClick()
        assertEquals(listOf("Riverside Grill" to DeliveryType.PICKUP), picked)
        assertFalse(list.getChildAt(1).findViewById<View>(R.id.secondaryActionButton).isEnabled)

        // Replacing the items with a single no-stores item for NearbyPage makes the adapter bind
        // it, and binding is what sets emptyPage.
        adapter.setItems(listOf(SearchAction.NoStoresViewItem(setup, PageName.NearbyPage)))
        list.settle()
        assertEquals(PageName.NearbyPage, emptyPage)
    }

    @Test
    fun aStoreOrderedOnAnotherSiteShowsOnlyItsExternalPickupButtonEvenWhenItDelivers() {
        val adapter = StoreListAdapter({ { _, _ -> } }, { { _, _, _ -> } })
        val list = adapter.shownInAList()
        // This store allows ordering, has an external ordering URL and supports dispatch, yet the
        // card must still show only one button.
        val external = store("Lakeside Grill", """{"allow_ordering": true, "external_ordering_url": "https://order.example.com/lakeside"}""")
            .apply { setSupportsDispatch(true) }

        adapter.setItems(listOf(SearchAction.StoreDataViewItem(external, LocationSearchSetup(SearchSource.Order, true), StoreExtra())))
        list.settle()
        val card = list.getChildAt(0)
        // findViewById returns null for ids the card layout lacks, so the safe call drops them
        // along with hidden views. Only ids whose view exists and is VISIBLE remain.
        val shown = listOf(R.id.secondaryActionButton, R.id.actionButton, R.id.deliveryButton, R.id.primaryButton, R.id.tertiaryButton)
            .filter { card.findViewById<View>(it)?.visibility == View.VISIBLE }
        assertEquals(listOf(R.id.tertiaryButton), shown)
    }
}
