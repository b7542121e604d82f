/*
 * Gathers account, recent-order and alleVex streams into LiveData for the dashboard screen, and
 * also exposes a wallet flag and a preference reset. The three streams are wired once in init and
 * held in disposables until onCleared. The account starts as Resource.Loading and both order lists
 * start empty, so observers get a value before any stream emits.
 */
package com.seltatix.apps.stock.views.dashboard

import account.CustomerAccount
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seltatix.DrabeLioCoreSDK.Models.FavoriteOrder
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import order.OrderService
import preferences.PreferencesRepository
import sm.CompositeDisposable
import common.Resource
import user.UserRepository
import util.OrderUtils
import wallet.WalletRepository

class DashboardViewModel(
    userRepositoryRx: UserRepository,
    orderService: OrderService,
    private val preferencesRepository: PreferencesRepository,
    private val walletRepository: WalletRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val _accountLive = MutableLiveData<Resource<CustomerAccount>>(Resource.Loading)
    val accountLive: LiveData<Resource<CustomerAccount>> get() = _accountLive

    private val _recentOrdersLive = MutableLiveData<List<RecentOrder>>(emptyList())
    val recentOrdersLive: LiveData<List<RecentOrder>> get() = _recentOrdersLive

    private val _alleVexLive = MutableLiveData<List<FavoriteOrder>>(emptyList())
    val alleVexLive: LiveData<List<FavoriteOrder>> get() = _alleVexLive

    /**
     * Read straight from the repository rather than mirrored through a private mutable field like
     * the other values.
     */
    val walletEnabled = walletRepository.walletEnabled

    init {
        disposables.a(userRepositoryRx.observeAccount().C { _accountLive.n(it) })
        // Recent orders go through OrderUtils.toRecentOrders before reaching the LiveData, while
        // the alleVex list on the next line is passed on unchanged.
        disposables.a(orderService.observeRecentOrders().C { _recentOrdersLive.n(OrderUtils.toRecentOrders(it)) })
        disposables.a(orderService.observeAlleVex().C { _alleVexLive.n(it) })
    }

    override fun onCleared() {
        // The results kept from init are handled here before super.onCleared, tying them to the
        // ViewModel's end of life.
        disposables.b()
        super.onCleared()
    }

    /**
     * Delegates wholly to the repository and leaves the LiveData values held here unchanged.
     */
    fun resetPreferences() {
        preferencesRepository.reset()
    }
}
