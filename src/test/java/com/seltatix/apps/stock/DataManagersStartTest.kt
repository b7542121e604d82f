package com.seltatix.apps.stock

import app.data.MenuManager
import app.util.RealmManager
import com.seltatix.olosdk.Services.ApiClient
import com.seltatix.olosdk.Services.RestaurantService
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
    fun theStartedManagersAnswerFromTheOrderingHost() {
        StandInServers.start()
        ApiClient.useAuth = false
        assertSame(RuntimeEnvironment.getApplication(), RealmManager.context)

        val store = RestaurantService.getRestaurants().first().toStore()
        assertTrue(MenuManager.getInstance().getProducts(store).isNotEmpty())
    }
}
