/*
 * Builds a BasketManager through its declared constructor around a proxy BasketService. The proxy
 * records each called method name. It answers submitOrder with an empty RecentOrder,
 * createTransfer with a transfer carrying serviceBasket, and every other call with serviceBasket
 * itself. A receiver registered for every DataEvent collects broadcast actions into events. A
 * StoreManager2 over a repository answering null is installed for each test and removed
 * afterwards. Each test sets a basket, makes one change, then checks the resulting basket, the
 * service calls and the broadcasts.
 */
package app.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.checkout2.StoreRepository
import app.model.DataEvent
import app.util.BroadcastHelper
import app.util.RealmManager
import checkout.BasketService
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketTransfer
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The basket manager keeps the current basket, hands each change to the ordering service and announces it. */
@RunWith(RobolectricTestRunner::class)
class BasketManagerTest {

    /**
     * Broadcast action strings, in the order they were received.
     */
    private val events = mutableListOf<String>()
    private val serviceCalls = mutableListOf<String>()
    /**
     * One shared basket returned by the proxy, so tests can use assertSame to check that the
     * manager adopted the service's answer.
     */
    private var serviceBasket = Basket()
    private lateinit var manager: BasketManager

    @Before
    fun setUp() {
        val context: Context = RuntimeEnvironment.getApplication()
        RealmManager.init(context, "")
        // One receiver per DataEvent value means any event sent lands in events, and the list
        // order shows the sending order.
        for (event in DataEvent.values()) {
            BroadcastHelper.registerReceiver(context, object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    events += intent.action!!
                }
            }, event)
        }
        val service = answering<BasketService> { name, args ->
            serviceCalls += name
            when (name) {
                "submitOrder" -> RecentOrder()
                "createTransfer" -> BasketTransfer().apply {
                    // Argument index 1 is the target store; it is set on serviceBasket, so the
                    // transferred basket belongs to the new store.
                    basket = serviceBasket.also { it.store = args[1] as Store }
                    // One fixed untransferred item, which changeStore is expected to return.
                    itemsNotTransferred = arrayOf("Cheese Fries")
                }
                else -> serviceBasket
            }
        }
        // The constructor is fetched as a declared one and made accessible, so it can be called
        // even though it is not public.
        manager = BasketManager::class.java.getDeclaredConstructor(BasketService::class.java)
            .apply { isAccessible = true }.newInstance(service)
        installStoreManager(answering<StoreRepository> { _, _ -> null })
    }

    @After
    fun removeManager() = removeStoreManager()

    private fun sentEvents(): List<String> {
        // Broadcasts are delivered through the main looper, so it is idled before events is read.
        shadowOf(Looper.getMainLooper()).idle()
        return events
    }

    @Test
    fun aChangedBasketKeepsTheChosenDeliveryModeAndTipShare() {
        // serviceBasket is a fresh Basket. The checks below that it now holds delivery mode and a
        // 0.18 tip show that the manager carried both onto the service's answer.
        manager.setBasket(Basket().apply { isDeliveryModeSelected = true; tipPercentage = 0.18 })

        // A null product with quantity 2 should cost exactly one updateQuantity call and one
        // BasketUpdated broadcast.
        manager.changeProductQuantity(null, 2)

        assertSame(serviceBasket, manager.basket)
        assertTrue(manager.basket.isDeliveryModeSelected)
        assertEquals(0.18, manager.basket.tipPercentage, 0.0)
        assertEquals(listOf("updateQuantity"), serviceCalls)
        assertEquals(listOf(DataEvent.BasketUpdated.`val`), sentEvents())
    }

    @Test
    fun submittingSendsTheBasketAndLeavesNone() {
        manager.setBasket(Basket())

        manager.submitBasket()

        // After submitting, the manager holds no basket, submitOrder was the only call, and only
        // BasketSubmitted was sent.
        assertNull(manager.basket)
        assertEquals(listOf("submitOrder"), serviceCalls)
        assertEquals(listOf(DataEvent.BasketSubmitted.`val`), sentEvents())
    }

    @Test
    fun changingStoreMovesTheBasketAndReportsWhatCouldNotMove() {
        manager.setBasket(Basket())
        val newStore = Store().apply { setStoreNumber("42") }

        val notMoved = manager.changeStore(newStore)

        assertArrayEquals(arrayOf("Cheese Fries"), notMoved)
        assertSame(newStore, manager.store)
        assertEquals(listOf(DataEvent.BasketStoreChanged.`val`), sentEvents())
    }

    @Test
    fun aClearedBasketIsRefusedBeforeTheServiceIsCalledAndHasNoStore() {
        manager.setBasket(Basket())
        manager.clearBasket()

        // serviceCalls stays empty, so applyPromoCode throws before reaching the service;
        // clearBasket itself made no service call either.
        assertThrows(DrabeLioException::class.java) { manager.applyPromoCode("TENOFF") }
        assertEquals(emptyList<String>(), serviceCalls)
        assertNull(manager.store)
    }
}
