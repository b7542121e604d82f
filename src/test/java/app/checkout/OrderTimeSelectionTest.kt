package app.checkout

import android.os.Looper
import androidx.lifecycle.LiveData
import app.data.BasketManager
import app.data.StoreManager2
import app.data.answering
import app.model.CacheMode
import app.ui.tooltip.StoreScheduleFetcher
import checkout.BasketService
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.TimeZone
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServers

/**
 * J8 against the stand-in ordering server: a store's later times are quarter hours within its
 * opening hours; ASAP goes on without a time, a later slot with that slot's time.
 */
@RunWith(RobolectricTestRunner::class)
class OrderTimeSelectionTest {
    private val instance = BasketManager::class.java.getDeclaredField("instance").apply { isAccessible = true }
    private val zone = TimeZone.getDefault()
    private val jodaZone = DateTimeZone.getDefault()

    @Before
    fun start() {
        // The device is where the store is, so its clock and the store's hours agree.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-06:00"))
        // Joda keeps the zone it first saw (another test may have run first in this JVM).
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        StandInServers.start()
        // No basket yet: the time is chosen before the order starts.
        instance.set(null, null)
        BasketManager.initialize(answering<BasketService> { _, _ -> null })
    }

    @After
    fun dropBasketManager() {
        instance.set(null, null)
        TimeZone.setDefault(zone)
        DateTimeZone.setDefault(jodaZone)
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

        val later = open.lastOrNull()?.date ?: lastToday.plusDays(1)
        times.setTimeWanted(later)
        val wanted = (times.action.await(asap)!!.data as CheckoutAction.ProceedWithTimeWanted).basketTimeWanted!!
        val local = later.atZone(ZoneId.systemDefault())
        assertEquals(listOf(local.hour, local.minute), listOf(wanted.hour, wanted.minute))
    }
}
