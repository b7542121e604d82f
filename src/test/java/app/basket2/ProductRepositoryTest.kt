/*
 * Loads a store's menu through MenuManager against locally started servers and checks that
 * categories, products, the product-id index and modifiers agree. Before each test the servers are
 * started, ApiClient.useAuth is turned off, and RealmManager is initialised. MenuManager is built
 * by reflection with a ProductRepository as its availability source.
 */
package app.basket2

import app.checkout2.ProductAvailabilityRepository
import app.data.MenuManager
import app.model.CacheMode
import app.util.RealmManager
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory
import com.seltatix.olosdk.Services.ApiClient
import com.seltatix.olosdk.Services.RestaurantService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServers

/** A store's menu comes from the ordering API through the menu manager, as the menu screen reads it. */
@RunWith(RobolectricTestRunner::class)
class ProductRepositoryTest {

    /** The app's own setting, which the whole run shares: put back after each test. */
    private val useAuth = ApiClient.useAuth

    @Before
    fun configure() {
        // The servers must be running before RestaurantService.getRestaurants is called in the
        // test.
        StandInServers.start()
        ApiClient.useAuth = false
        RealmManager.init(RuntimeEnvironment.getApplication(), "")
    }

    @After
    fun restore() {
        ApiClient.useAuth = useAuth
    }

    @Test
    fun aStoresMenuIsLoadedWithItsProductsAndTheirOptions() {
        val store = RestaurantService.getRestaurants().first().toStore()
        // Reflection reaches the constructor that takes a ProductAvailabilityRepository, and
        // isAccessible lets newInstance call it whatever its visibility.
        val manager = MenuManager::class.java.getDeclaredConstructor(ProductAvailabilityRepository::class.java)
            .apply { isAccessible = true }.newInstance(ProductRepository())

        @Suppress("UNCHECKED_CAST")
        val menu = manager.loadMenu(store, CacheMode.OriginalData, false) as List<ProductCategory>
        val products = manager.getProducts(store).map { it as Product }

        assertTrue(menu.isNotEmpty())
        // getProducts must return every product of every loaded category, so its size equals the
        // sum of the per-category counts, and productsById must be keyed by exactly those ids.
        assertEquals(menu.sumOf { it.products.size }, products.size)
        assertEquals(products.map { it.productId }.toSet(), manager.productsById.keys)
        val options = products.map { manager.getProductModifiers(it, CacheMode.OriginalData, false) }
        // Only some products need options, so one product with modifiers is enough.
        assertTrue(options.any { it.isNotEmpty() })
    }
}
