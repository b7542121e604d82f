package com.seltatix.apps.stock.views.auth.favoritestore

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.account.ConfigRepository
import app.analytics.AppPreferences
import app.analytics.MParticleEventLogger
import app.data.AppInitializer
import app.di.HiltHostActivity
import app.di.HiltHostApplication
import app.di.StoreCache
import app.hilt.StoreLocatorViewModel
import app.location.Store2
import app.location.area.GeoBounds
import app.location.request.AreaRequest
import app.model.common.DefaultLocation
import app.ui.tooltip.StoreScheduleFetcher
import app.wallet.offers.UiFavoriteStore
import com.seltatix.drabelio.feature.location.search.pages.LocationsPage
import com.seltatix.drabelio.feature.location.search.pages.PageName
import com.seltatix.drabelio.feature.location.search.pages.SearchAction
import favoritestore.SelectFavoriteStoreFragmentComponent
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storeselect.StoreSelectHost
import stubs.server.StandInServers
import user.UserRepository
import stores.guestUserRepository

/**
 * J6, choosing a favourite store: the picker's own store search (its page set-up and view model)
 * lists the stand-in's stores around Austin, and confirming one hands it through the picker's
 * callbacks to SelectFavoriteStoreActivity, which returns it to the profile screen as its result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltHostApplication::class)
class SelectFavoriteStoreJobTest {
    private val context = RuntimeEnvironment.getApplication()
    /** A fresh store cache of the test's own, as the application component would hand one to the screen. */
    private val stores = StoreCache()
    private val guest = guestUserRepository()

    /** The screen that opens the picker, handing the chosen store to the activity that hosts it in the app. */
    class PickerHost : Fragment(), StoreSelectHost {
        val activity = Robolectric.buildActivity(SelectFavoriteStoreActivity::class.java).get()
        override fun onStoreSelected(store: Store2) = activity.onStoreSelected(store)
    }

    @Before
    fun start() {
        StandInServers.start()
        // The application's start has handed AppInitializer its own user repository; this test hands it another.
        AppInitializer::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AppInitializer.initialize(guest, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigRepository::class.java)) { _, _, _ -> null } as ConfigRepository, "")
        HiltHostActivity.injectors = listOf(SelectFavoriteStoreFragmentComponent::class.java)
        HiltHostActivity.viewModels = mapOf(StoreLocatorViewModel::class.java to {
            StoreLocatorViewModel(stores, stores, StoreScheduleFetcher(), guest, MParticleEventLogger(null), AppPreferences(context))
        })
    }

    @After
    fun reset() {
        AppInitializer::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        HiltHostActivity.injectors = emptyList()
        HiltHostActivity.viewModels = emptyMap()
    }

    private fun nearby(picker: SelectFavoriteStoreFragment, done: (List<SearchAction>?) -> Boolean): List<SearchAction>? {
        for (i in 0 until 1200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(picker.viewModel.pagesDataLiveData.value?.get(PageName.NearbyPage))) break
            Thread.sleep(25)
        }
        return picker.viewModel.pagesDataLiveData.value?.get(PageName.NearbyPage)
    }

    @Test
    fun aConfirmedStoreIsReturnedAsTheFavourite() {
        val screen = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val host = PickerHost()
        screen.supportFragmentManager.beginTransaction().add(host, "profile").commitNow()
        val picker = SelectFavoriteStoreFragment()
        host.childFragmentManager.beginTransaction().add(picker, "picker").setMaxLifecycle(picker, Lifecycle.State.CREATED).commitNow()

        // The default page (no location yet) is listed first; then the device's location comes, as
        // the screen hands it to its view model once known.
        nearby(picker) { it != null }
        picker.viewModel.updatePage(LocationsPage(PageName.NearbyPage,
            AreaRequest(GeoBounds(DefaultLocation(30.15, -97.85), DefaultLocation(30.35, -97.65)))))
        val found = nearby(picker) { !it.isNullOrEmpty() }
        val store = (found!!.first() as SearchAction.SelectStoreViewItem).store

        picker.getStoreSelector().onStoreConfirmed(store)

        assertEquals(Activity.RESULT_OK, shadowOf(host.activity).resultCode)
        val result = shadowOf(host.activity).resultIntent
        assertEquals(store.id, result.getStringExtra("store_id_key"))
        val favourite = result.getParcelableExtra<UiFavoriteStore>("SelectFavoriteStoreKey")!!
        assertEquals(store.id, favourite.storeId)
        assertEquals("${store.address.city}, ${store.address.state}", favourite.addressLine2)
    }
}
