/*
 * Base view model that exposes a list of payment-method records and a loading flag as LiveData,
 * with a subclass supplying the repository. refresh and removePaymentMethod each launch in
 * viewModelScope and set the loading flag on the main thread. They run repository calls on the IO
 * dispatcher and publish list changes with postValue from there.
 */
package payment.card

import account.Record
import account.Repository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class PaymentViewModel: ViewModel() {
    protected abstract val repository: Repository

    private val paymentMethods: MutableLiveData<List<Record>> = MutableLiveData()

    val paymentMethodsData: LiveData<List<Record>> get() = paymentMethods

    private val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    val loadingData: LiveData<Boolean> get() = isLoading

    private suspend fun fetchMethods() {
        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    // This block runs on an IO thread, so postValue is required, because setting
                    // value off the main thread throws.
                    paymentMethods.postValue(repository.getAll() as List<Record>)
                }
            } catch(error: Throwable) {
                // The catch runs back in the caller's main context, so value can be set directly.
                // A failed fetch clears the list rather than keeping stale entries.
                paymentMethods.value = listOf()
                Logger.e(error)
            }
        }
    }

    fun removePaymentMethod(paymentMethod: Record) {
        viewModelScope.launch {
            isLoading.value = true
            try {
                withContext(Dispatchers.IO) {
                    repository.delete(paymentMethod)
                    // Update LiveData instance, this will remove the method from the list
                    paymentMethods.postValue((paymentMethods.value ?: listOf()) - paymentMethod)
                }
            } catch(ex: Exception) {
                // If delete throws, the list is left unchanged.
                Logger.e(ex)
            } finally {
                // The finally block clears the flag whether or not the delete threw.
                isLoading.value = false
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            isLoading.value = true
            fetchMethods()
            isLoading.value = false
        }
    }
}
