/*
 * Saves a favorite order from a basket or a recent order. It reports the outcome through three
 * LiveData streams: the saved favorite, any exception and a saving flag. After a successful save
 * it reloads orders, and failures of that reload are only logged.
 */
package com.seltatix.apps.stock.views.order.favorites

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import orders.OrderService
import datasource.OrderDataSource
import tm.a_2

class AddFavoriteOrderViewModel(
    private val orderService: OrderService
) : ViewModel() {
    private val favoriteOrderState = MutableLiveData<FavoriteOrder>()
    val favoriteOrder: LiveData<FavoriteOrder> = favoriteOrderState
    private val errorState = MutableLiveData<Exception>()
    val error: LiveData<Exception> = errorState
    private val savingState = MutableLiveData<Boolean>()
    val saving: LiveData<Boolean> = savingState

    // Saves a favorite from the basket if one is given, else from the recent order.
    fun saveFavoriteOrder(name: String?, basket: Basket?, recentOrder: RecentOrder?) {
        viewModelScope.launch {
            savingState.postValue(true)
            // The IO block returns whether the save succeeded, so the reload runs only after a
            // save that neither threw nor returned null.
            val saved = withContext(Dispatchers.IO) {
                var success = false
                try {
                    // If either service call returns null, !! throws, and the catch posts that as
                    // an error instead of a favorite.
                    favoriteOrderState.postValue(
                        if (basket != null) orderService.addFavoriteFromBasket(basket.basketId, name)!!
                        else orderService.addFavoriteFromRecentOrder(recentOrder, name)!!
                    )
                    success = true
                } catch (ec: Exception) {
                    a_2.a.e(ec)
                    errorState.postValue(ec)
                } finally {
                    // Runs after both success and failure, so the saving flag is cleared before
                    // any reload starts.
                    savingState.postValue(false)
                }
                success
            }

            if (saved) {
                refreshOrderData()
            }
        }
    }

    /**
     * A reload failure is logged but not posted to error, so a save that has already succeeded is
     * not shown as failed.
     */
    private suspend fun refreshOrderData() {
        withContext(Dispatchers.IO) {
            try {
                orderService.loadOrders(OrderDataSource.OriginalData)
            } catch (ec: Exception) {
                a_2.a.e(ec)
            }
        }
    }
}
