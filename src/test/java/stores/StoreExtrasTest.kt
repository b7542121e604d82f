package stores

import app.waitlist.PartySize
import app.waitlist.WaitingTime
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.views.store.isWaitlistEnabled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The store extras that store search, store details and the waitlist read: ordering allowed unless
 * turned off, waitlist only where the store offers it, and the quoted waits per party size.
 */
class StoreExtrasTest {

    private fun store(extraJson: String?) = Store().apply { drabeLioExtraRaw = extraJson }

    @Test
    fun storeWithoutExtrasIsOrderableWithoutWaitlist() {
        val store = store(null)
        assertNull(StoreExtras.extrasFor(store))
        assertTrue(StoreExtras.isOrderable(store))
        assertFalse(store.isWaitlistEnabled)
    }

    @Test
    fun extrasTurnOrderingOffAndWaitlistOn() {
        val store = store("""{"allow_ordering": false, "hasMobileWaitlist": true}""")
        assertFalse(StoreExtras.isOrderable(store))
        assertTrue(store.isWaitlistEnabled)
        // Keys that the JSON leaves out keep their defaults.
        assertTrue(StoreExtras.extrasFor(store(""" {"hasMobileWaitlist": false} """))!!.allowOrdering)
    }

    @Test
    fun waitlistQuotesExpandToOneWaitPerPartySize() {
        val store = store(
            """{"waitlistQuote": [
                {"MinPartySize": 2, "MaxPartySize": 4, "MinQuote": 10, "MaxQuote": 20},
                {"MinPartySize": 9, "MaxPartySize": -1, "MinQuote": 45, "MaxQuote": 60}]}"""
        )
        assertEquals(
            listOf(
                WaitingTime(PartySize.ExactPartySize(2), 10, 20),
                WaitingTime(PartySize.ExactPartySize(3), 10, 20),
                WaitingTime(PartySize.ExactPartySize(4), 10, 20),
                WaitingTime(PartySize.AtLeast(9), 45, 60)
            ),
            store.extrasOf()!!.getWaitlistQuote()
        )
        assertNull(store("{}").extrasOf()!!.getWaitlistQuote())
    }
}
