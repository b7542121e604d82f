package stores

import com.google.gson.Gson
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.views.store.isWaitlistEnabled
import com.seltatix.stock.core.store.DrabeLioExtra
import logging.Logger

/**
 * The chain's own settings of a store (DrabeLioExtra), read from the JSON the store record carries.
 * A store without that JSON has no extras. The several names are the callers' names for one lookup.
 */
object StoreExtras {
    private val gson = Gson()

    fun extrasFor(store: Store?): DrabeLioExtra? {
        val raw = store?.drabeLioExtraRaw
        if (raw.isNullOrEmpty()) return null
        return gson.fromJson(raw, DrabeLioExtra::class.java)
    }

    fun extraFor(store: Store?): DrabeLioExtra? = extrasFor(store)

    fun forStore(store: Store?): DrabeLioExtra? = extrasFor(store)

    fun getExtra(store: Store?): DrabeLioExtra? = extrasFor(store)

    fun getDrabeLioExtra(store: Store?): DrabeLioExtra? = extrasFor(store)

    fun isOpenNow(store: Store): Boolean = store.isCurrentlyOpen

    /** Ordering is allowed unless the store's extras turn it off (allow_ordering defaults to true). */
    fun isOrderable(store: Store): Boolean = extrasFor(store)?.allowOrdering != false

    /** A place that the place search found stands as a store without the chain's store number: it has no details. */
    fun isGooglePlaceStore(store: Store): Boolean = store.storeNumber.isNullOrEmpty()

    /** A store card offered the store for pickup. */
    fun recordVisit(store: Store) = Logger.debug("store %s offered for pickup", store.storeNumber)
}

fun Store.extrasOf(): DrabeLioExtra? = StoreExtras.extrasFor(this)

/** A store that hides pickup only delivers: no waitlist or visit there. */
fun Store.isTypeDelivery(): Boolean = extrasOf()?.hidePickup == true

/** A store whose orders are taken on another site. */
fun Store.hasExternalPickup(): Boolean = !extrasOf()?.externalOrderingUrl.isNullOrEmpty()

/** A store with a mobile waitlist that is open now. */
fun Store.canJoinWaitlist(): Boolean = isWaitlistEnabled && extrasOf()?.waitlistIsOpen == true

fun Store.getExtra(): DrabeLioExtra? = StoreExtras.extrasFor(this)
