package storeinfo

import com.seltatix.DrabeLioCoreSDK.Models.Store

/** A store that takes pickup orders and no delivery or dispatch orders. */
fun isPickupOnly(store: Store): Boolean =
    store.isSupportsPickup && !store.isSupportsDelivery && !store.isSupportsDispatch
