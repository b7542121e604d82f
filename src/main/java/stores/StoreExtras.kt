package stores

import com.google.gson.Gson
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.stock.core.store.DrabeLioExtra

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
}

fun Store.extrasOf(): DrabeLioExtra? = StoreExtras.extrasFor(this)

fun Store.getExtra(): DrabeLioExtra? = StoreExtras.extrasFor(this)
