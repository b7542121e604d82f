/*
 * Builds a MenuManager through its declared constructor over a proxy
 * ProductAvailabilityRepository. The proxy's getAvailableProducts counts each call in menuLoads
 * and returns one category with products 1 and 2. Every other call returns one modifier category
 * holding modifier 10, which nests modifier 11. The first test shows that a cached load fills the
 * menu and product index, while an OriginalData load goes back to the repository. The second shows
 * that modifier indexing descends into nested categories.
 */
package app.data

import android.os.Looper
import app.checkout2.ProductAvailabilityRepository
import app.model.CacheMode
import app.util.RealmManager
import com.seltatix.DrabeLioCoreSDK.Models.Product
import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifier
import com.seltatix.DrabeLioCoreSDK.Models.ProductModifierCategory
import com.seltatix.DrabeLioCoreSDK.Models.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The menu manager caches each store's menu and indexes its products and modifiers by id. */
@RunWith(RobolectricTestRunner::class)
class MenuManagerTest {

    /**
     * Counts product fetches from the repository, which tells a cached menu apart from a reload.
     */
    private var menuLoads = 0
    private lateinit var manager: MenuManager

    private fun product(id: Long) = Product().apply { setProductId(id) }

    /**
     * Gives the modifier a single category holding the nested ones, so modifier(10, modifier(11))
     * makes two levels.
     */
    private fun modifier(id: Long, vararg nested: ProductModifier) = ProductModifier().apply {
        modifierId = id
        modifierCategories = listOf(ProductModifierCategory().apply { modifiers = nested.toMutableList() })
    }

    @Before
    fun setUp() {
        RealmManager.init(RuntimeEnvironment.getApplication(), "")
        val repository = answering<ProductAvailabilityRepository> { name, _ ->
            when (name) {
                "getAvailableProducts" -> {
                    menuLoads++
                    mutableListOf(ProductCategory().apply { products = mutableListOf(product(1), product(2)) })
                }
                else -> mutableListOf(ProductModifierCategory().apply { modifiers = mutableListOf(modifier(10, modifier(11))) })
            }
        }
        manager = MenuManager::class.java.getDeclaredConstructor(ProductAvailabilityRepository::class.java)
            .apply { isAccessible = true }.newInstance(repository)
    }

    @Test
    fun aStoreMenuIsLoadedOnceUnlessFreshDataIsAskedFor() {
        val store = Store().apply { setName("Round Rock") }

        val menu = manager.loadMenu(store, CacheMode.CachedData, false)
        // Runs anything loadMenu posted to the main looper before the cache and indexes are
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(menu, manager.getMenu(store))
        // One repository fetch so far, with both product ids indexed.
        assertEquals(1, menuLoads)
        assertEquals(setOf(1L, 2L), manager.productsById.keys)
        assertEquals(2, manager.getProducts(store).size)

        // OriginalData triggers a second fetch even though the menu is already cached.
        manager.loadMenu(store, CacheMode.OriginalData, false)
        assertEquals(2, menuLoads)
    }

    @Test
    fun nestedModifiersAreIndexedById() {
        manager.getProductModifiers(product(1), CacheMode.CachedData, false)

        // The index holds both the top-level id 10 and the nested id 11.
        assertEquals(setOf(10L, 11L), manager.modifiersById.keys)
    }
}
