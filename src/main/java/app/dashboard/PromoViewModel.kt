/*
 * Feeds the UI two LiveData streams: the user's state from an Rx observable and promo data from a
 * coroutine flow. Both sources start at construction, the subscription in its field initializer
 * and the flow collection in init. Each pushes values with postValue, so updates may arrive from
 * any thread. Only the Rx subscription needs releasing, which onCleared does.
 */
package app.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import elsator.ElsaTorRepository
import elsator.PromoData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import account.Outcome
import app.location.UserProfile
import rx.Subscription
import user.UserRepository

class PromoViewModel(
    private val promoRepository: ElsaTorRepository,
    userRepository: UserRepository
) : ViewModel() {
    private val promoStateData = MutableLiveData<Outcome<UserProfile>>()
    private val promosData = MutableLiveData<PromoData>()
    /**
     * Kept in a field so onCleared can unsubscribe it. The promo flow needs no such handle, because
     * viewModelScope is cancelled when the ViewModel is cleared.
     */
    private var subscription: Subscription? =
        userRepository.observeUserState().subscribe { promoStateData.postValue(it) }

    init {
        viewModelScope.launch {
            promoRepository.fetchPromos().collect(PromoStateSink())
        }
    }

    /**
     * Forwards each promo the flow emits into promosData; postValue dispatches only the latest
     * value if several arrive before the main thread runs.
     */
    private inner class PromoStateSink : FlowCollector<PromoData> {
        override suspend fun emit(value: PromoData) {
            promosData.postValue(value)
        }
    }

    override fun onCleared() {
        subscription?.unsubscribe()
    }

    val promos: LiveData<PromoData>
        get() = promosData

    val promoState: LiveData<Outcome<UserProfile>>
        get() = promoStateData
}
