package app.checkout.repository

import app.data.AppInitializer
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

    /** Removes the saved address from the user's list (the saved-addresses screen's Remove). */
    fun saveAddress(address: DeliveryAddress) = UserService.deleteDeliveryAddress(AppInitializer.getInstance().getToken("olo"), address.id)
}
