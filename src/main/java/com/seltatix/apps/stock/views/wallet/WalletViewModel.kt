/*
 * Drives the wallet screen. A user stream observed from construction either starts an offer fetch
 * for VIP users or shows a profile form for everyone else, and the result is published as a
 * WalletState on a StateFlow. Fetched offers are turned into Promotion objects by parsing their
 * ISO timestamp strings. Separate channels report a busy flag, the outcome of adding an offer and
 * failed profile updates. Coroutines run in viewModelScope, and the user subscription is released
 * in onCleared.
 */
package com.seltatix.apps.stock.views.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drabelio.apiwallet.models.Offer
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.nomnomsdk.auth.FavoriteStoreUserProperty
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.nomnomsdk.auth.DrabeLioUser
import common.Resource
import app.model.common.DataSourceMode
import app.analytics.DateUtils
import rx.subscriptions.CompositeSubscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.wallet.offers.Promotion
import app.wallet.offers.UiFavoriteStore
import app.wallet.offers.WalletState
import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat
import core.holder.BirthdayAttribute
import core.holder.ProfileUpdateRequest
import core.holder.ZipCodeAttribute
import app.location.request.StoreRequest
import app.data.AppInitializer
import repository.StoreRepository
import app.location.UserProfile
import user.UserRepository
import app.sync.RemoteDataSource

internal class WalletViewModel(
    val userRepository: UserRepository,
    private val walletRepository: RemoteDataSource,
    private val storeRepository: StoreRepository
) : ViewModel() {
    /**
     * Holds the user subscription made in init so onCleared can unsubscribe it.
     */
    private val disposables: CompositeSubscription = CompositeSubscription()
    /**
     * Declared before the init block, as screenState is, so both exist if observeUser delivers a
     * value during subscribe.
     */
    private val loadingState = MutableStateFlow(Resource(false))
    val loading: StateFlow<Resource<Boolean>> = loadingState
    private val screenState = MutableStateFlow<WalletState>(WalletState.Loading)
    val screenStateFlow: StateFlow<WalletState> = screenState
    /**
     * Starts as Idle; only redeemOffer changes it.
     */
    private val addOfferState = MutableStateFlow(Resource<AddOfferState>(AddOfferState.Idle))
    val addOfferStateFlow: StateFlow<Resource<AddOfferState>> = addOfferState
    /**
     * Written with postValue because updateProfile runs on an IO thread, and only its failure
     * paths post here.
     */
    private val eventChannel = MutableLiveData<Resource<Unit>>()
    val events: LiveData<Resource<Unit>> = eventChannel

    /**
     * Each emission is routed to onUserLoaded, which picks the screen state.
     */
    init {
        disposables.add(
            userRepository.observeUser().subscribe(::onUserLoaded)
        )
    }

    /**
     * Prepended to the loaded list by a successful redeemOffer; a second call adds it again.
     */
    private val promotion = Promotion(
        locked = false,
        id = 12345L,
        imageURL = "https://images.example/uploads_staging/promotion_images/raw_file/1787/building.jpg",
        name = "200% Off your dinner",
        description = "Yeah you heard that right, we pay you!",
        activation = ISODateTimeFormat.dateTimeParser().parseDateTime("2023-09-01T00:00:00Z"),
        expiration = ISODateTimeFormat.dateTimeParser().parseDateTime("2023-09-01T00:00:00Z"),
        terms = "Holy guacamole!",
        inStoreCode = "YUMYUM4UASDF",
        hasBeenViewed = false
    )

    /**
     * Handed to walletRepository.setItems by a successful redeemOffer.
     */
    private val offer = Offer(
        locked = false,
        id = 12345L,
        imageURL = "https://images.example/uploads_staging/promotion_images/raw_file/1787/building.jpg",
        name = "200% Off your dinner",
        description = "Yeah you heard that right, we pay you!",
        activation = "2023-09-01T00:00:00Z",
        expiration = "2023-09-01T00:00:00Z",
        terms = "Holy guacamole!",
        inStoreCode = "YUMYUM4UASDF",
        hasBeenViewed = false
    )

    /**
     * Expiration is always parsed, but activation is only set when present, so a null activation
     * keeps whatever Promotion defaults to. A malformed timestamp throws here, and loadOffers
     * catches it.
     */
    private fun List<Offer>.toPromotions(): List<Promotion> {
        return map {
            Promotion(
                locked = it.locked,
                id = it.id,
                imageURL = it.imageURL,
                name = it.name,
                description = it.description,
                expiration = ISODateTimeFormat.dateTimeParser().parseDateTime(it.expiration),
                terms = it.terms,
                inStoreCode = it.inStoreCode,
                hasBeenViewed = it.hasBeenViewed
            ).also { promotion ->
                it.activation?.let { activationString ->
                    promotion.activation = ISODateTimeFormat.dateTimeParser()
                        .parseDateTime(activationString)
                }
            }
        }
    }

    /**
     * Any non-success result shows Empty without looking at the user.
     */
    private fun onUserLoaded(result: Resource<UserProfile>) {
        if (!result.isSuccess) {
            screenState.value = WalletState.Empty
            return
        }

        // A successful outcome must carry a DrabeLioUser in data; the non-null assertion or the cast
        // throws otherwise.
        val user = result.data!! as DrabeLioUser
        if (user.isVip) {
            loadOffers()
        } else {
            // A missing favorite location yields a null store, and so a null address in Content;
            // the lookup reads only the cache.
            val store = user.favoriteLocation?.let {
                storeRepository.findStore(
                    StoreRequest(it),
                    DataSourceMode.CACHE
                )
            }
            val zipCode = user.zipCode
            // A missing birthday leaves birthday null rather than failing.
            val birthdate = user.birthdayDate?.toDate()?.let { DateUtils.formatDate(it, "yyyy-M-d") }
            val address = store?.toStoreAddress()
            screenState.value =
                WalletState.Content(zipCode = zipCode, address = address, birthday = birthdate)
        }
    }

    private fun Store.toStoreAddress(): UiFavoriteStore {
        val street = address.street
        // For example, city Austin, state TX and zip 78701 give "Austin, TX 78701".
        val cityStateZip = "${address.city}, ${address.state} ${address.zip}"
        val id = storeId.toString()
        return UiFavoriteStore(address = street, addressLine2 = cityStateZip, storeId = id)
    }

    /**
     * The busy flag and Loading are set on the caller's thread before the fetch starts, so the
     * screen changes at once.
     */
    private fun loadOffers() {
        loadingState.value = Resource(true)
        screenState.value = WalletState.Loading

        // StateFlow values may be set from this IO thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val token = AppInitializer.getInstance().getToken("")
                // The fetched offers are stored through setItems before being shown.
                val offers = walletRepository.fetchDetails(token)
                walletRepository.setItems(offers)
                screenState.value = WalletState.Loaded(offers.toPromotions())
            } catch (e: Exception) {
                Logger.e(e)
                screenState.value = WalletState.Loaded(emptyList())
            }
            // Runs after both the success and the catch path, so the busy flag is cleared either
            // way.
            loadingState.value = Resource(false)
        }
    }

    /**
     * Ignored unless the screen is showing Content. Otherwise it rebuilds Content, keeping zip and
     * birthday and replacing only the address.
     */
    fun updateFavoriteStore(favoriteStore: UiFavoriteStore) {
        val oldState = screenState.value
        if (oldState !is WalletState.Content) return
        screenState.value = WalletState.Content(
            zipCode = oldState.zipCode,
            address = favoriteStore,
            birthday = oldState.birthday
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Runs on viewModelScope's default main dispatcher, so the state writes after the delay happen
     * on the main thread.
     */
    fun redeemOffer(offerCode: String, errorOccurred: Boolean) {
        // Simulated redemption: after a short wait, either reports an expired code
        // or puts the sample promotion at the top of the loaded list.
        viewModelScope.launch {
            delay(1300L)

            when (errorOccurred) {
                true -> addOfferState.value =
                    Resource(AddOfferState.AddOfferError("Sorry! This code has expired"))

                false -> {
                    // When the screen is not Loaded, the list is left alone, but Success is still
                    // reported and setItems still runs.
                    val currentState = (screenState.value as? WalletState.Loaded)
                    currentState?.let {
                        val mutableList = it.promotions.toMutableList()
                        // Index 0 puts it first: a loaded list [A, B] becomes [promotion, A, B].
                        mutableList.add(0, promotion)
                        screenState.value = WalletState.Loaded(mutableList)
                    }
                    addOfferState.value = Resource(AddOfferState.Success)
                    walletRepository.setItems(listOf(offer))
                }
            }
        }
    }

    /**
     * A success posts nothing; callers only hear of failures through events.
     */
    fun updateProfile(
        zip: String,
        favoriteStore: String,
        birthday: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loadingState.value = Resource(true)
            val requestBuilder = ProfileUpdateRequest()
            requestBuilder.add(ZipCodeAttribute(zip))
            // The zip and favorite store are added before the try, so they do not depend on the
            // birthday parsing.
            requestBuilder.add(FavoriteStoreUserProperty(favoriteStore))
            // The birthday parse sits inside the try, so a malformed date skips updateProfile
            // entirely.
            try {
                requestBuilder.add(
                    BirthdayAttribute(LocalDate.parse(birthday))
                )
                userRepository.updateProfile(requestBuilder)
            } catch (e: IllegalArgumentException) {
                Logger.e(e)
                eventChannel.postValue(Resource(Unit))
            } catch (e: DrabeLioException) {
                eventChannel.postValue(Resource(Unit))
            }
            // Reached after success or either caught failure, so the busy flag is cleared.
            loadingState.value = Resource(false)
        }
    }

    /**
     * Idle is the initial value, Success follows a completed redemption, and AddOfferError carries
     * the message to show.
     */
    sealed class AddOfferState {
        object Success : AddOfferState()
        object Idle : AddOfferState()
        data class AddOfferError(val error: String) : AddOfferState()
    }
}
