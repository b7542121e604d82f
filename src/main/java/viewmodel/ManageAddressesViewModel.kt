package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.AppInitializer
import app.location.DeliveryAddress
import com.seltatix.olosdk.Services.UserService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The signed-in user's saved delivery addresses on the ordering API, for the manage-addresses
 * screen: loaded on request, and loaded again after a delete.
 */
class ManageAddressesViewModel : ViewModel() {
    private val addressList = MutableLiveData<List<DeliveryAddress>>()
    private val loading = MutableLiveData<Boolean>()
    private val failure = MutableLiveData<Throwable>()

    val addresses: LiveData<List<DeliveryAddress>> = addressList
    val isLoading: LiveData<Boolean> = loading
    val error: LiveData<Throwable> = failure

    fun loadAddresses() = refreshAfter { }

    fun deleteAddress(item: DeliveryAddress) = refreshAfter { UserService.deleteDeliveryAddress(token(), item.id) }

    /** Runs the change (if any) off the main thread, then posts the list as the API now has it. */
    private fun refreshAfter(change: () -> Unit) {
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                change()
                addressList.postValue(UserService.getDeliveryAddresses(token()).toList())
            } catch (throwable: Throwable) {
                failure.postValue(throwable)
            } finally {
                loading.postValue(false)
            }
        }
    }

    private fun token(): String = AppInitializer.getInstance().getToken("olo")
}
