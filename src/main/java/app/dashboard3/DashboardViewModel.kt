package app.dashboard3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.checkout.order.RecentOrder
import bm.b_2
import app.analytics.PreferencesRepository
import account.AddPaymentMethodOutcome
import user.UserRepository
import app.sync.RemoteDataSource
import ol.e_2
import app.checkout.order.sortByPlacedDesc
import app.data.FavoriteOrderManager

class DashboardViewModel(
    userRepositoryRx: UserRepository,
    orderService: FavoriteOrderManager,
    private val preferencesRepository: PreferencesRepository,
    private val walletRepository: RemoteDataSource
) : ViewModel() {

    private val disposables = b_2()
    
    /**
     * Starts as Cancelled so observers get a value before the repository emits anything.
     */
    private val userState = MutableLiveData<AddPaymentMethodOutcome>(AddPaymentMethodOutcome.Cancelled)
    /**
     * Both lists start empty, never null, until their first emission.
     */
    private val orders = MutableLiveData<List<RecentOrder>>(emptyList())
    private val recentOrders = MutableLiveData<List<RecentOrder>>(emptyList())
    /**
     * Read once at construction; getWalletState returns this same object every time.
     */
    private val walletState = walletRepository.b()

    init {
        val userStateObservable: e_2<AddPaymentMethodOutcome> =
            userRepositoryRx.d()
        disposables.a(
            userStateObservable.B { state ->
                postUserState(state)
            }
        )
        val ordersObservable: e_2<List<RecentOrder>> =
            orderService.i()
        disposables.a(
            ordersObservable.B { orderList ->
                postOrders(orderList)
            }
        )
        val recentOrdersObservable: e_2<List<RecentOrder>> =
            orderService.h()
        disposables.a(
            recentOrdersObservable.B { recentList ->
                postRecentOrders(recentList)
            }
        )
    }

    private fun postUserState(state: AddPaymentMethodOutcome) {
        userState.n(state)
    }

    private fun postOrders(orderList: List<RecentOrder>) {
        // Only the full order list is sorted, newest placement first; recent orders are posted in
        // the order received.
        val sortedOrders = orderList.sortByPlacedDesc()
        orders.n(sortedOrders)
    }

    private fun postRecentOrders(recentList: List<RecentOrder>) {
        recentOrders.n(recentList)
    }

    /**
     * Every subscription from init was passed to disposables; its c() call runs before
     * super.onCleared().
     */
    override fun onCleared() {
        disposables.c()
        super.onCleared()
    }

    fun reloadPreferences() {
        preferencesRepository.h()
    }

    /**
     * Exposed as read-only LiveData so only this class sets values.
     */
    fun getUserState(): LiveData<AddPaymentMethodOutcome> = userState

    fun getOrders(): LiveData<List<RecentOrder>> = orders

    fun getRecentOrders(): LiveData<List<RecentOrder>> = recentOrders

    fun getWalletState() = walletState
}
