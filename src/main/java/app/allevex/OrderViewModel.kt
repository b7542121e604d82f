/*
 * Turns a basket or a recent order into a favorite order on a background thread and exposes the
 * outcome as observable state. reorder sets loading true, then posts either the new favorite or
 * the exception, and clears loading in every path. Only after success does it fetch recent orders
 * again in OriginalData cache mode, where failures are just logged.
 */
package app.allevex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.FavoriteOrderManager
import app.model.CacheMode
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class OrderViewModel(
    private val orderService: FavoriteOrderManager
) : ViewModel() {

    private val _orderResult = MutableLiveData<FavoriteOrder?>()
    val orderResult: LiveData<FavoriteOrder?> = _orderResult

    private val _error = MutableLiveData<Exception?>()
    val error: LiveData<Exception?> = _error

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private suspend fun loadOriginalData() {
        withContext(Dispatchers.IO) {
            try {
                orderService.getRecentOrders(CacheMode.OriginalData)
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    /**
     * A non-null basket takes precedence; recentOrder is used only when basket is null, and
     * storeId is passed through in either case.
     */
    fun reorder(storeId: String?, basket: Basket?, recentOrder: RecentOrder?) {
        viewModelScope.launch {
            _loading.postValue(true)
            val isSuccess = withContext(Dispatchers.IO) {
                return@withContext try {
                    val createFavorite = if (basket != null) {
                        // A null result from either call makes !! throw, so it is posted to error
                        // like any other failure.
                        orderService.createFavoriteOrder(basket.basketId, storeId)!!
                    } else {
                        orderService.addFavoriteOrder(recentOrder, storeId)!!
                    }
                    _orderResult.postValue(createFavorite)
                    true
                } catch (e: Exception) {
                    Logger.e(e)
                    _error.postValue(e)
                    false
                } finally {
                    _loading.postValue(false)
                }
            }
            if (isSuccess) {
                loadOriginalData()
            }
        }
    }
}
