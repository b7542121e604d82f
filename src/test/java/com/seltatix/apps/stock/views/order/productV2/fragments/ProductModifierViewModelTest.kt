package com.seltatix.apps.stock.views.order.productV2.fragments

import android.os.Looper
import androidx.lifecycle.LiveData
import app.basket.BasketItemAction
import app.basket.ModifierChange
import app.data.MenuManager
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.app.common.android.AddListItemName
import com.seltatix.app.common.android.AddMethod
import com.seltatix.apps.stock.views.order.productV2.SteakSelectorType
import com.seltatix.apps.stock.views.order.productV2.SteakTemperatureType
import com.seltatix.olosdk.Services.ApiClient
import com.seltatix.olosdk.Services.RestaurantService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServers

/**
 * The product builder's model against the stand-in ordering server: a steak's option groups
 * load onto their slides with the store's defaults chosen, and a required choice gates the next step.
 */
@RunWith(RobolectricTestRunner::class)
class ProductModifierViewModelTest {

    /** The app's own setting, which the whole run shares: put back after each test. */
    private val useAuth = ApiClient.useAuth

    @Before
    fun configure() {
        StandInServers.start()
        ApiClient.useAuth = false
    }

    @After
    fun restore() {
        ApiClient.useAuth = useAuth
    }

    /**
     * Polls up to 250 times, sleeping 20 ms between tries, so about 5000 ms of sleep pass before
     * "no value posted" is thrown; the first non-null value is returned at once.
     */
    private fun <T> LiveData<T>.awaitValue(model: ProductModifierViewModel): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // The error is checked before the value, so a failed load fails the test with its
            // cause instead of running out the 250 tries.
            model.submitError.value?.let { throw AssertionError("loading failed", it) }
            value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value posted")
    }

    /**
     * first { } throws if no product has exactly this name; loadProduct only starts the load, so
     * callers must await the model's LiveData before reading it.
     */
    private fun loaded(name: String): ProductModifierViewModel {
        val store = RestaurantService.getRestaurants().first().toStore()
        val product: Product = MenuManager.getInstance().getProducts(store).map { it as Product }.first { it.productName == name }
        return ProductModifierViewModel(MenuManager.getInstance()).apply {
            loadProduct(product, false, AddListItemName.UNDEFINED, "Steaks", null, AddMethod.PDP)
        }
    }

    @Test
    fun `a steak opens on its size and temperature with the defaults chosen, the side comes next`() {
        val model = loaded("Sirloin")
        val first = model.visibleCategoriesLive.awaitValue(model)
        // The classes are compared in map order, so the first slide must hold the size selector
        // before the temperature.
        assertEquals(listOf(SteakSelectorType::class, SteakTemperatureType::class), first.values.map { it::class })
        assertTrue(model.allRequiredSelectedLive.awaitValue(model))
        assertEquals(1, model.getNextCategoryKey())
        assertEquals("Sirloin", model.buildReviewItems()[0]!!.title)
    }

    @Test
    fun `clearing the required temperature holds the step until another is chosen`() {
        val model = loaded("Sirloin")
        val temperature = model.visibleCategoriesLive.awaitValue(model).values.first { it is SteakTemperatureType }.category
        val chosen = temperature.selectedModifiers.first().productModifier

        // The Reset action on the chosen temperature empties the required group; the looper is
        // idled so allRequiredSelectedLive is recomputed before it is read.
        model.applyChange(ModifierChange(temperature, chosen, BasketItemAction.Reset))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(model.allRequiredSelectedLive.value!!)

        // The two-argument ModifierChange uses its default action to choose "Rare", refilling the
        // required group.
        model.applyChange(ModifierChange(temperature, temperature.modifiers.first { it.name == "Rare" }))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(model.allRequiredSelectedLive.value!!)
    }
}
