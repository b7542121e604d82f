package places

import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.DeliveryMode

/**
 * Every callback has an empty default body, so implementers override only the events they handle.
 * NoOpOrderingCallbacks overrides none of them.
 */
interface OrderingCallbacks {
    fun onStoreSelected(store: Store) {}

    /**
     * For catering store
     * @param cateringUrl the catering URL
     */
    fun onCateringUrl(cateringUrl: String) {}

    fun onDeliveryModeSelected(
        store: Store,
        deliveryMode: DeliveryMode
    ) {
    }

    /**
     * For open store flow
     *
     * @param store the store
     */
    fun onStoreOpened(store: Store) {}

    fun onStoreConfirmed(store: Store) {}

    /**
     * For external store
     * @param externalUrl the external URL
     */
    fun onExternalUrl(externalUrl: String) {}

    /**
     * A default no-op OrderingCallbacks implementation
     */
    object NoOpOrderingCallbacks : OrderingCallbacks
}
