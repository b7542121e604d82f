package com.seltatix.apps.stock

import app.data.MenuManager
import app.data.StoreManager2
import app.model.CacheMode
import app.model.store.ScheduleType
import app.util.RealmManager
import com.seltatix.olosdk.Services.RestaurantService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServers

/** The application's start opens the local store and starts the data managers against the ordering host. */
@RunWith(RobolectricTestRunner::class)
class DataManagersStartTest {

    @Test
    fun theStartedManagersAnswerFromTheOrderingHostAndTheLocalStore() {
        StandInServers.start()
        assertSame(RuntimeEnvironment.getApplication(), RealmManager.context)
        val store = RestaurantService.getRestaurants().first().toStore()

        assertTrue(MenuManager.getInstance().getProducts(store).isNotEmpty())

        // A store fetched from the host is written to the local store, where its number finds it.
        val stores = StoreManager2.getInstance()
        assertEquals(store.name, stores.getStoreById(store.storeId, CacheMode.OriginalData).name)
        assertEquals(store.storeId, stores.getStoreByNumber(store.storeNumber, CacheMode.CachedData).storeId)
        assertNotNull(stores.getStoreSchedules(store, 7, CacheMode.OriginalData)[ScheduleType.Business.ordinal])
    }
}
