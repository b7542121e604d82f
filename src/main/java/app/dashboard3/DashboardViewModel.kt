/*
 * Bridges three Rx streams, user state from the user repository and two order lists from the order
 * manager, into LiveData the UI can observe. The init block subscribes once to each stream, and
 * each callback posts into its own MutableLiveData. Every subscription goes into one
 * CompositeSubscription, which onCleared clears. The list from favoritesObservable passes through
 * sortByPlacedDesc before posting, while wallet state is exposed straight from the remote data
 * source.
 */
package app.dashboard3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import rx.subscriptions.CompositeSubscription
import app.analytics.PreferencesRepository
import account.Outcome
import user.UserRepository
import app.sync.RemoteDataSource
import rx.Observable
import app.location.UserProfile
import app.checkout.order.sortByPlacedDesc
import app.data.FavoriteOrderManager

class DashboardViewModel(
    userRepositoryRx: UserRepository,
    orderService: FavoriteOrderManager,
    private val preferencesRepository: PreferencesRepository,
    private val walletRepository: RemoteDataSource
) : ViewModel() {

    private val disposables = CompositeSubscription()
    
    /**
     * Starts as Outcome.Cancelled, so observers see that value until the first user state is
     * emitted.
     */
    private val userState = MutableLiveData<Outcome<UserProfile>>(Outcome.Cancelled)
    private val orders = MutableLiveData<List<RecentOrder>>(emptyList())
    private val recentOrders = MutableLiveData<List<RecentOrder>>(emptyList())
    private val walletState = walletRepository.source

    init {
        val userStateObservable: Observable<Outcome<UserProfile>> =
            userRepositoryRx.observeUserState()
        disposables.add(
            userStateObservable.subscribe { state ->
                postUserState(state)
            }
        )
        @Suppress("UNCHECKED_CAST")
        val ordersObservable: Observable<List<RecentOrder>> =
            orderService.favoritesObservable as Observable<List<RecentOrder>>
        disposables.add(
            ordersObservable.subscribe { orderList ->
                postOrders(orderList)
            }
        )
        @Suppress("UNCHECKED_CAST")
        val recentOrdersObservable: Observable<List<RecentOrder>> =
            orderService.ordersObservable as Observable<List<RecentOrder>>
        disposables.add(
            recentOrdersObservable.subscribe { recentList ->
                postRecentOrders(recentList)
            }
        )
    }

    private fun postUserState(state: Outcome<UserProfile>) {
        // postValue lets the subscription callback run on any thread; observers get the value on
        // the main thread, and if several posts land before then, only the last is delivered.
        userState.postValue(state)
    }

    private fun postOrders(orderList: List<RecentOrder>) {
        val sortedOrders = orderList.sortByPlacedDesc()
        orders.postValue(sortedOrders)
    }

    private fun postRecentOrders(recentList: List<RecentOrder>) {
        // Unlike postOrders, this list is posted in the order it arrives, with no sorting.
        recentOrders.postValue(recentList)
    }

    /**
     * Every subscription from init was passed to disposables; its clear() call runs before
     * super.onCleared().
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun reloadPreferences() {
        // Only clears viewed offers in the preferences repository; none of the LiveData here is
        // refreshed by it.
        preferencesRepository.clearViewedOffers()
    }

    fun getUserState(): LiveData<Outcome<UserProfile>> = userState

    fun getOrders(): LiveData<List<RecentOrder>> = orders

    fun getRecentOrders(): LiveData<List<RecentOrder>> = recentOrders

    /**
     * Returns walletRepository.source exactly as read once at construction, so its type is
     * whatever that source exposes.
     */
    fun getWalletState() = walletState
}
