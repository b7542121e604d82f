package app.checkout.repository

import app.data.AppInitializer
import app.data.BasketManager
import app.location.DeliveryAddress
import com.seltatix.olosdk.Services.UserService

/**
 * The user's delivery addresses, as the service registry and the delivery screen receive them;
 * nothing reads it through the registry.
 */
class DeliveryAddressRepository {
    /** The signed-in user's saved delivery addresses on the ordering API. */
    fun fetchStores(): List<DeliveryAddress> =
        UserService.getDeliveryAddresses(AppInitializer.getInstance().getToken("olo")).toList()

    /** Keeps the address as the one the basket is delivered to. */
    fun saveAddress(address: DeliveryAddress) = BasketManager.getInstance().updateCustomer(address)
}
