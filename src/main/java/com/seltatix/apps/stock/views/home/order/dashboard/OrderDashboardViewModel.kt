/*
 * Exposes account and promo data to the UI as LiveData, wired up once in init. Each account result
 * is posted to orders, and each promo the repository's flow emits is posted to promos. Collection
 * of that flow stops when viewModelScope is cancelled on clear.
 */
package com.seltatix.apps.stock.views.home.order.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import account.CustomerAccount
import common.Resource
import user.UserRepository
import promo.PromoData
import promo.PromoRepository
import cm.l_2

class OrderDashboardViewModel(
    private val promoRepository: PromoRepository,
    userRepository: UserRepository,
) : ViewModel() {

    private val ordersData = MutableLiveData<Resource<CustomerAccount>>()
    val orders: LiveData<Resource<CustomerAccount>>
        get() = ordersData

    private val promosData = MutableLiveData<PromoData>()
    val promos: LiveData<PromoData>
        get() = promosData

    /**
     * Set in init and kept so onCleared can call f on it.
     */
    private var subscription : l_2? = null

    init {
        subscription = userRepository.observeAccount().C {
            ordersData.postValue(it)
        }

        viewModelScope.launch {
            promoRepository.promoFlow().collect {
                promosData.postValue(it)
            }
        }
    }

    override fun onCleared() {
        subscription?.f()
    }
}
