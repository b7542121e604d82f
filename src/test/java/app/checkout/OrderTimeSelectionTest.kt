package app.checkout

import android.os.Looper
import androidx.lifecycle.LiveData
import app.data.BasketManager
import app.data.StoreManager2
import app.model.CacheMode
import app.ui.tooltip.StoreScheduleFetcher
import app.basket2.BasketRepository
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertThrows
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stores.UserSteps
import stubs.server.StandInServers

/**
 * Pickup times against the stand-in ordering server: a store's later times are quarter hours within its
 * opening hours; ASAP goes on without a time, a later slot with that slot's time, which the basket
 * takes; a time when the store is closed is refused with the server's reason.
 */
@RunWith(RobolectricTestRunner::class)
class OrderTimeSelectionTest {
    @get:Rule
    val clock = UserSteps.DeviceClock()

    @Before
    fun start() {
        // 3 pm on the device and at the store (the stand-in's stores stand in the device's zone): later slots are left today.
        clock.at(15)
        StandInServers.start()
    }

    @After
    fun dropBasket() {
        // The basket manager outlives the test's application: the next test starts without this basket.
        BasketManager.getInstance().resetBasket()
    }

    /** Runs the main looper until the view model posts a value other than [before]. */
    private fun <T> LiveData<T>.await(before: T? = null): T? {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (value != null && value !== before) return value
            Thread.sleep(25)
        }
        return value
    }

    @Test
    fun laterTimesLieWithinTheStoreHoursAndAsapNeedsNoTime() {
        val store = StoreManager2.getInstance().getStoreById(1, CacheMode.OriginalData)
        val basket = BasketManager.getInstance()
        basket.setBasket(BasketRepository().createBasket(store))
        val times = CheckoutTimesViewModel(StoreManager2.getInstance(), StoreScheduleFetcher(), BasketManager.getInstance())
        times.initialize(store)

        val slots = times.times.await()!!
        val storeNow = LocalDateTime.now(ZoneOffset.ofHours(store.utcOffset))
        val open = slots.filter { it.available }
        // Riverside Grill takes orders from 11:00 to 22:00 (23:00 at weekends, seed data), each a
        // quarter hour ahead of now; once the day's last one has passed there are none.
        val lastToday = storeNow.toLocalDate().atTime(if (storeNow.dayOfWeek.value >= 5 && storeNow.dayOfWeek.value <= 6) 22 else 21, 45)
        assertEquals(storeNow.plusMinutes(15).isBefore(lastToday), open.isNotEmpty())
        assertTrue(open.all { it.date.minute % 15 == 0 && it.date.isAfter(storeNow) && it.date.hour >= 11 && !it.date.isAfter(lastToday) })

        times.setTimeWanted(null)
        val asap = times.action.await()
        assertNull((asap!!.data as CheckoutAction.ProceedWithTimeWanted).basketTimeWanted)

        val later = open.last().date
        times.setTimeWanted(later)
        val wanted = (times.action.await(asap)!!.data as CheckoutAction.ProceedWithTimeWanted).basketTimeWanted!!
        val local = later.atZone(ZoneId.systemDefault())
        assertEquals(listOf(local.hour, local.minute), listOf(wanted.hour, wanted.minute))
        basket.setTimeWanted(wanted)
        assertEquals(later.format(DateTimeFormatter.ofPattern("yyyyMMdd HH:mm")), basket.basket.timeWanted)

        // 03:00 today, before the store opens: the server's reason comes back.
        val night = BasketTimeWanted(false, storeNow.year, storeNow.monthValue, storeNow.dayOfMonth, 3, 0)
        val refusal = assertThrows(Exception::class.java) { basket.setTimeWanted(night) }
        assertTrue(refusal.message!!, refusal.message!!.contains("not open for orders"))
    }
}
