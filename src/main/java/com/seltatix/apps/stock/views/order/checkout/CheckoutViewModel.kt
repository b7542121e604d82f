/*
 * Backs the checkout screen: it loads the payment types the basket allows, keeps the credit and
 * gift card lists with their selection flags, decides whether the current selection covers the
 * basket total, and submits the order. Basket events and user-state updates arrive through Rx
 * subscriptions set up in init and lead to publishCheckoutState or refreshCheckoutData, which post
 * a PaymentOptionsState to checkoutStateLive. The public selection methods change the shared card
 * objects in place and republish that state. placeOrder then reads paymentCleared, the selected
 * cards and the guest details to choose a submission path. Outcomes reach the UI through
 * orderStateLive, submitStateLive and isLoadingLive, and mParticle identity and profile calls
 * follow a successful submission.
 */
package com.seltatix.apps.stock.views.order.checkout

import app.location.DeliveryAddress
import app.location.UserProfile
import app.paymentmethods.model.AddPaymentMethodParcel
import app.analytics.MParticleEventLogger
import app.analytics.PreferencesRepository
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthManager
import app.data.BasketManager
import app.checkout.payment.AuthState
import app.checkout.payment.OrderSubmitError
import app.checkout.payment.OrderSubmitFailure
import app.checkout.payment.OrderSubmitState
import app.checkout.payment.PaymentError
import app.checkout.payment.OrderSubmitSuccess
import app.checkout.payment.PaymentMethodMapper
import app.checkout.payment.PaymentOptionsState
import app.checkout.payment.UserLoggedIn
import app.checkout.payment.UserLoggedOut
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mparticle.MParticle
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.IdentityApiResult
import com.mparticle.identity.IdentityHttpResponse
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.DrabeLioCoreSDK.Models.Basket
import com.seltatix.DrabeLioCoreSDK.Models.BasketCustomField
import com.seltatix.DrabeLioCoreSDK.Models.BillingScheme
import com.seltatix.DrabeLioCoreSDK.Models.CreditCard
import com.seltatix.DrabeLioCoreSDK.Models.RecentOrder
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.DrabeLioCoreSDK.Models.StoreValueCard
import com.seltatix.nomnomsdk.auth.DrabeLioUser
import com.seltatix.olosdk.Exception.OloException
import com.seltatix.olosdk.Services.BasketApi
import creditcard.CreditCardInput
import common.Resource
import app.util.FormatUtils
import giftcards.GiftCardData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.payment.PaymentOrderService
import app.checkout.order.GiftCard
import app.checkout.order.MultipleGiftCard
import app.checkout.order.PayInStore
import app.checkout.order.PaymentOption
import app.checkout.order.SplitCreditGift
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import account.Outcome
import user.UserRepository

/**
 * checkoutService is the injected BasketManager, but billing schemes, card lists and the
 * basket-present check come from BasketManager.getInstance(), while isPaymentCovered and
 * placeOrder read the basket through the injected instance.
 */
class CheckoutViewModel(
    private val userRepository: UserRepository,
    private val checkoutService: BasketManager,
    private val mParticleAnalytics: MParticleEventLogger,
    private val preferencesRepository: PreferencesRepository,
    private val oloOrderSubmitRepository: PaymentOrderService,
) : ViewModel() {
    /**
     * Set true by refreshCheckoutData and placeOrder and cleared in their finally blocks, so it
     * also resets after a failure.
     */
    private val isLoading = MutableLiveData<Boolean>()
    val isLoadingLive: LiveData<Boolean> = isLoading

    private val checkoutState = MutableLiveData<PaymentOptionsState>()
    val checkoutStateLive: LiveData<PaymentOptionsState> = checkoutState

    private val userState = MutableLiveData<AuthState>()
    val userStateLive: LiveData<AuthState> = userState

    /**
     * Carries both loading errors from refreshCheckoutData (PaymentError) and the outcome of
     * placeOrder.
     */
    private val orderState = MutableLiveData<Resource<OrderSubmitState>>()
    val orderStateLive: LiveData<Resource<OrderSubmitState>> = orderState

    /**
     * Carries SubmitState from updateCustomer.
     */
    private var submitState = MutableLiveData<Resource<SubmitState>>()
    val submitStateLive: LiveData<Resource<SubmitState>>
        get() = submitState

    /**
     * Holds the basket event bus and user-state subscriptions made in init, which are released in
     * onCleared.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Replaced on every user-state emission; isLoggedIn is derived from whether it is non-null.
     */
    private var userProfile: UserProfile? = null

    /**
     * These three flags are written only by refreshCheckoutData from the basket's billing schemes,
     * so they stay false until the first refresh finishes.
     */
    private var creditCardEnabled = false
    private var giftCardEnabled = false
    private var payInStoreEnabled = false

    /**
     * True when any credit card billing scheme supports full address verification; written by
     * refreshCheckoutData.
     */
    var addressVerificationRequired = false

    // Set when every card is deselected, so the order is paid in store.
    private var paymentCleared = false
    /**
     * Mirrors the coverage from the last publish, but clearPaymentSelection, selectCreditCard and
     * adding a credit card set it to true without checking the total.
     */
    var paymentComplete = false
        private set

    /**
     * Non-null once setGuestDetails runs. placeOrder then passes it to the submit calls, no user
     * token is sent to the order service, and an mParticle identity login follows.
     */
    private var guestUser: DrabeLioUser? = null
    /**
     * Sent with setPhoneNumber before any paid submission and used for signed-in checkout
     * tracking; written by setGuestDetails and updatePhone.
     */
    private var phone: String = ""

    private val creditCards: MutableList<CreditCard> = mutableListOf()
    private val giftCards: MutableList<StoreValueCard> = mutableListOf()
    /**
     * Guards the two card lists while refreshCheckoutData replaces them on an IO thread and
     * publishCheckoutState computes coverage from them.
     */
    private val cardLock = Any()

    val isLoggedIn: Boolean
        get() = userProfile != null

    /**
     * The basket is read first, then the basket bus is subscribed, then user state. Bus emissions
     * are relaunched in viewModelScope, so onBasketUpdated runs in this ViewModel's coroutine
     * scope.
     */
    init {
        prefetchBasket()
        subscriptions.add(
            BasketManager.getInstance().eventBus.observeOn(Schedulers.io()).subscribe{ basket ->
                viewModelScope.launch { onBasketUpdated(basket) }
            })

        subscriptions.add(
            userRepository.observeUserState().subscribe { result ->
                onUserLoaded(result)
            })
    }

    private fun prefetchBasket() {
        // Only reads the basket; the value is not kept.
        checkoutService.basket
    }

    private fun publishCheckoutState() {
        // A cleared payment (pay in store) counts as covered, and the cards are not checked.
        val paymentCovered = synchronized(cardLock) { if (paymentCleared) true else isPaymentCovered() }
        paymentComplete = paymentCovered
        // postValue lets this run from any thread; observers get the latest value on the main
        // thread.
        checkoutState.postValue(
            PaymentOptionsState(
                creditCards,
                giftCards,
                paymentCleared,
                payInStoreEnabled,
                creditCardEnabled,
                giftCardEnabled,
                paymentCovered
            )
        )
    }

    /**
     * Called on the main thread from the basket event bus; state is posted rather than set.
     */
    private fun onBasketUpdated(basket: Basket?) {
        if (basket != null) {
            publishCheckoutState()
        }
    }

    private fun onUserLoaded(result: Outcome<UserProfile>) {
        // The profile is replaced even on a failed outcome, so a failure with null data leaves the
        // model signed out.
        userProfile = result.data

        // Card lists are refreshed only when the singleton already holds a basket; otherwise they
        // keep their previous contents.
        if (BasketManager.getInstance().basket != null) {
            refreshCheckoutData()
        }
        if (result.isSuccess) {
            // A successful outcome is expected to carry non-null data, because of the !! here.
            userState.value = UserLoggedIn(userProfile!!)
            return
        }
        userState.value = UserLoggedOut
    }


    private fun refreshCheckoutData() {
        isLoading.value = true
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // The singleton's basketProducts list is read as billing schemes. Each enabled
                    // flag is true when at least one scheme has the matching type string.
                    val billingSchemes = BasketManager.getInstance().basketProducts as List<BillingScheme>
                    creditCardEnabled =
                        hasBillingScheme(billingSchemes, BasketApi.creditCardType)
                    giftCardEnabled =
                        hasBillingScheme(billingSchemes, BasketApi.giftCardType)
                    payInStoreEnabled =
                        hasBillingScheme(billingSchemes, BasketApi.payInStoreType)
                    addressVerificationRequired =
                        billingSchemes.any { it.type.equals(BasketApi.creditCardType) && it.supportsfulladdressverification }
                    // A list is replaced only for an enabled type, so a disabled type keeps
                    // whatever cards it held before.
                    synchronized(cardLock) {
                    if (creditCardEnabled) {
                        creditCards.clear()
                        creditCards.addAll(BasketManager.getInstance().discounts as List<CreditCard>)
                    }
                    if (giftCardEnabled) {
                        giftCards.clear()
                        giftCards.addAll(BasketManager.getInstance().paymentMethods as List<StoreValueCard>)
                        if (giftCards.size > 1) {
                            // Sorted by ascending balance; for example, balances 20, 5 and 12
                            // become 5, 12 and 20, the same order getPaymentSummary spends them
                            // in.
                            giftCards.sortBy { it.balance }
                        }
                    }
                    }
                    // Posts the stored paymentComplete as it is; coverage is not recomputed from
                    // the new lists here.
                    checkoutState.postValue(
                        PaymentOptionsState(
                            creditCards,
                            giftCards,
                            paymentCleared,
                            payInStoreEnabled,
                            creditCardEnabled,
                            giftCardEnabled,
                            paymentComplete
                        )
                    )
                } catch (e: Exception) {
                    // Any exception while loading is posted on orderState as PaymentError;
                    // checkoutState keeps its last value.
                    orderState.postValue(Resource(PaymentError(e)))
                } finally {
                    isLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Returns true at the first scheme whose type equals the given string, and false for an empty
     * list or when none matches.
     */
    private fun hasBillingScheme(billingSchemes: List<BillingScheme>, type: String): Boolean {
        if (billingSchemes.isEmpty()) {
            return false
        }
        for (scheme in billingSchemes) {
            if (scheme.type.equals(type)) {
                return true
            }
        }
        return false
    }

    /**
     * Selected gift cards are checked first, and credit cards matter only when those balances fall
     * short. For example, a total of 25 with selected balances 10 and 20 gives a sum of 30, so the
     * payment is covered. With only the 10 selected, the result depends on whether any credit card
     * is selected.
     */
    private fun isPaymentCovered(): Boolean {
        val total = checkoutService.basket.total
        var sum = 0.0
        var i = 0
        while (i < giftCards.size) {
            val giftCard = giftCards[i]
            if (giftCard.isSelected) {
                sum += giftCard.balance
            }
            i++
        }
        val giftCardsCovered = sum >= total
        if (giftCardsCovered) {
            return true
        }
        if (creditCards.isEmpty()) {
            return false
        }
        return creditCards.any { it.isSelected }
    }

    /**
     * Returns the first selected card; selectCreditCard leaves only cards equal to its argument
     * selected.
     */
    private fun selectedCreditCard(): CreditCard? {
        return creditCards.firstOrNull { it.isSelected }
    }

    /**
     * Resets and then reallocates amount and tip on every card object in place, so the cards later
     * handed to the submit calls carry these values. Gift cards pay the food total first and then
     * the tip, smallest balance first. Whatever is left goes onto the selected credit card.
     */
    private fun getPaymentSummary(basket: Basket): PaymentOption {
        val giftCards = giftCards
        for (giftCard in giftCards) {
            giftCard.amount = 0.0
            giftCard.tip = 0.0
        }
        val creditCards = creditCards
        for (creditCard in creditCards) {
            creditCard.amount = 0.0
            creditCard.tip = 0.0
        }
        // Example: a total of 30 with a tip of 5 gives leftToPay 25 and tipLeft 5.
        var leftToPay = basket.total - basket.tip
        var tipLeft = basket.tip
        val paidGiftCards = giftCards.filter { it.isSelected }.sortedBy { it.balance }
        var i = 0
        // With selected balances 10 and 20, the first card pays 10 (leftToPay 15) and the second
        // pays 15 (leftToPay 0). The break leaves i pointing at the second card.
        while (leftToPay > 0.0 && i < paidGiftCards.size) {
            val giftCard = paidGiftCards[i]
            val giftAmount = minOf(leftToPay, giftCard.balance)
            leftToPay -= giftAmount
            giftCard.amount = FormatUtils.roundToTwoDecimals(giftAmount)
            if (leftToPay <= 0) {
                break
            }
            i++
        }


        // Because i is not advanced after that break, the tip draws first on the partly used card.
        // It has 20 − 15 = 5 left, so it takes the whole tip of 5, and its amount becomes 20 with
        // the tip included.
        while (tipLeft > 0.0 && i < paidGiftCards.size) {
            val giftCard = paidGiftCards[i]
            val availableBalance = giftCard.balance - giftCard.amount
            val tipAmount = minOf(tipLeft, availableBalance)
            tipLeft -= tipAmount
            giftCard.tip = FormatUtils.roundToTwoDecimals(tipAmount)
            giftCard.amount = FormatUtils.roundToTwoDecimals(giftCard.amount + giftCard.tip)
            if (tipLeft <= 0) {
                break
            }
            i++
        }

        val creditCard = selectedCreditCard()
        if (creditCard != null) {
            // The credit card takes the unpaid food plus the unpaid tip; in the example both are
            // 0, so its amount is 0.
            creditCard.amount = FormatUtils.roundToTwoDecimals(leftToPay + tipLeft)
            creditCard.tip = FormatUtils.roundToTwoDecimals(tipLeft)
        }
        // Only cards with a positive amount are listed. Saved accounts are shown by their design
        // and others by their last four digits.
        val giftCardSummaries = giftCards.filter { it.amount > 0.0 }.map { giftCard ->
            val card =
                if (giftCard.isSavedBillingAccount) giftCard.design else giftCard.lastFourDigits()
            val saved = giftCard.isSavedBillingAccount || giftCard.saveOnFile
            GiftCard(saved, card!!)
        }
        val selectedCard = selectedCreditCard()
        // A selected credit card with a zero amount is left out, so the example above returns a
        // plain MultipleGiftCard.
        if (selectedCard != null && selectedCard.amount > 0.0) {
            val creditCardSummary = PaymentMethodMapper.toSavedCardInfo(selectedCard)
            return SplitCreditGift(creditCardSummary, MultipleGiftCard(giftCardSummaries))
        }
        return MultipleGiftCard(giftCardSummaries)
    }

    @Throws(OloException::class)
    private fun updateSmsOptIn(isOptedIn: Boolean) {
        val basket = checkoutService.basket
        val customFields: MutableList<BasketCustomField> = basket.customFields
        val customField = customFields.firstOrNull { it.label == "SMS Opt-In" }
        if (customField != null) {
            customField.value = isOptedIn.toString()
            checkoutService.setCustomField(customField)
        }
    }

    /**
     * A user token is sent only when no guest profile is given. The repository result comes back
     * as Any, and placeOrder casts it to RecentOrder.
     */
    private suspend fun placeCreditCardOrder(card: CreditCard, guestProfile: UserProfile?): Any = withContext(Dispatchers.IO) {
        val cardOwnerUserId = if (guestProfile == null) userRepository.getToken() else null
        return@withContext oloOrderSubmitRepository.submitSingleOrder(cardOwnerUserId, card, guestProfile)
    }

    @Throws(DrabeLioException::class)
    private fun submitOrderRequest(
        giftCards: List<StoreValueCard>,
        creditCard: CreditCard,
        guestProfile: UserProfile?
    ): RecentOrder {
        val cardOwnerUserId = if (guestProfile == null) userRepository.getToken() else null
        return oloOrderSubmitRepository.submitMultipleOrders(
            cardOwnerUserId, giftCards, creditCard, guestProfile)
    }

    private fun identifyUserForOrder(
        drabeLioUser: DrabeLioUser,
        store: Store,
        phone: String?,
        trackOnlineCheckout: Boolean,
        smsOptIn: Boolean?
    ) {
        // The email is saved as last used before mParticle is checked, so it is stored even when
        // no mParticle instance exists.
        preferencesRepository.setLastUsedEmail(drabeLioUser.emailAddress)
        val mParticle = MParticle.getInstance()
        if (mParticle != null) {
            // The MPID from before login is captured so onIdentityLoggedIn can tell whether login
            // kept the same user.
            val previousMpid = mParticle.Identity().currentUser?.getId()
            val identityRequest = IdentityApiRequest.withEmptyUser()
                .email(drabeLioUser.emailAddress)
                .userIdentity(MParticle.IdentityType.Other,
                    PhoneNumberUtils.normalizeNumber(drabeLioUser.contactNumber))
                .build()

            // Logs in with the email and the normalized phone as an Other identity. The result
            // arrives through the listeners after this method returns.
            mParticle.Identity().login(identityRequest)
                .addSuccessListener { identityApiResult ->
                    onIdentityLoggedIn(previousMpid, drabeLioUser, store, trackOnlineCheckout, phone, smsOptIn, identityApiResult)
                }
                .addFailureListener { httpResponse ->
                    onIdentityFailed(drabeLioUser, store, httpResponse)
                }
        }
    }
    private fun onIdentityLoggedIn(previousMpid: Long?, drabeLioUser: DrabeLioUser, store: Store, trackOnlineCheckout: Boolean, phone: String?, smsOptIn: Boolean?, identityApiResult: IdentityApiResult) {
        val newMpid = identityApiResult.getUser().getId()
        // The name and mobile attributes are written only when login kept the same MPID; a new or
        // previously absent MPID gets none.
        if (previousMpid != null && newMpid == previousMpid) {
            val user = identityApiResult.getUser()
            user.setUserAttribute("\$FirstName", drabeLioUser.firstName)
            user.setUserAttribute("\$LastName", drabeLioUser.lastName)
            user.setUserAttribute("\$Mobile", PhoneNumberUtils.normalizeNumber(drabeLioUser.contactNumber))
        }
        val phoneNumber = PhoneNumberUtils.stripSeparators(drabeLioUser.contactNumber)
        // Guest checkout is logged on both the success and failure paths; the profile update below
        // happens only on success.
        mParticleAnalytics.logGuestCheckout(drabeLioUser.firstName, drabeLioUser.lastName, drabeLioUser.emailAddress, phoneNumber, store.storeNumber)
        if (trackOnlineCheckout) {
            trackOnlineCheckout(drabeLioUser, store, phone, smsOptIn)
        }
    }

    private fun onIdentityFailed(drabeLioUser: DrabeLioUser, store: Store, httpResponse: IdentityHttpResponse?) {
        val phoneNumber = PhoneNumberUtils.stripSeparators(drabeLioUser.contactNumber)
        // The failure path only logs the guest checkout; no profile update follows.
        mParticleAnalytics.logGuestCheckout(drabeLioUser.firstName, drabeLioUser.lastName, drabeLioUser.emailAddress, phoneNumber, store.storeNumber)
    }

    private fun trackOnlineCheckout(drabeLioUser: DrabeLioUser, store: Store?, phone: String?, smsOptIn: Boolean? = null) {
        val phoneNumber = PhoneNumberUtils.normalizeNumber(phone)
        val zipCode = store?.address?.zipCode
        val storeId = store?.storeNumber
        // Email and push subscription are always sent as true, with the store number as the
        // favourite location. smsOptIn stays null on the signed-in path because placeOrder does
        // not pass it.
        mParticleAnalytics.updateProfile(
            drabeLioUser.firstName,
            drabeLioUser.lastName,
            phoneNumber = phoneNumber,
            emailAddress = drabeLioUser.emailAddress,
            emailSubscribeStatus = true,
            pushSubscribeStatus = true,
            favoriteLocation = storeId,
            zipCode = zipCode,
            smsFormSubmitStatus = smsOptIn,
            acquisitionCampaign = "Online Order Checkout"
        )
    }

    /**
     * A gift card triggers a recompute of coverage. A credit card marks the payment complete
     * whatever its selection. Any other payment data is only logged.
     */
    fun addPaymentMethod(result: AddPaymentMethodParcel) {
        val details = result.paymentData
        if (details is GiftCardData) {
            giftCards.add(PaymentMethodMapper.toStoreValueCard(details))
            val paymentCovered = isPaymentCovered()
            paymentComplete = paymentCovered
            checkoutState.postValue(PaymentOptionsState(
                creditCards,
                giftCards,
                paymentCleared,
                payInStoreEnabled,
                creditCardEnabled,
                giftCardEnabled,
                paymentCovered
            ))
            return
        }
        if (details is CreditCardInput) {
            creditCards.add(PaymentMethodMapper.toCreditCard(details))
            paymentComplete = true
            checkoutState.postValue(PaymentOptionsState(
                creditCards,
                giftCards,
                paymentCleared,
                payInStoreEnabled,
                creditCardEnabled,
                giftCardEnabled,
                true
            ))
            return
        }
        Logger.d("Error: Unrecognized Payment Type")
    }

    fun updateCustomer(deliveryAddress: DeliveryAddress) {
        // Runs on the IO dispatcher and posts Success, or Failed wrapping the exception, to
        // submitStateLive.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                checkoutService.updateCustomer(deliveryAddress)
                submitState.postValue(Resource(SubmitState.Success))
            } catch (exception: Exception) {
                Logger.e(exception)
                submitState.postValue(Resource(SubmitState.Failed(exception)))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the basket bus and user-state subscriptions so their callbacks no longer reach
        // this cleared model.
        subscriptions.clear()
    }

    fun selectCreditCard(newSelection: CreditCard) {
        // Selection is by equality, so any card equal to newSelection is selected and all others
        // cleared. Choosing a card also leaves pay-in-store mode. setValue is used, so this must
        // be called on the main thread.
        for (card in creditCards) {
            card.isSelected = card == newSelection
        }
        paymentCleared = false
        paymentComplete = true
        checkoutState.value = PaymentOptionsState(
            creditCards,
            giftCards,
            false,
            payInStoreEnabled,
            creditCardEnabled,
            giftCardEnabled,
            true
        )
    }

    fun toggleGiftCard(selected: StoreValueCard) {
        // Only the matching card is flipped. An unknown card changes no selection, but
        // pay-in-store mode is still cleared and coverage is recomputed.
        val target = giftCards.firstOrNull { it == selected }
        if (target != null) {
            target.isSelected = !target.isSelected
        }
        paymentCleared = false
        paymentComplete = isPaymentCovered()
        checkoutState.value = PaymentOptionsState(
            creditCards,
            giftCards,
            paymentCleared,
            payInStoreEnabled,
            creditCardEnabled,
            giftCardEnabled,
            paymentComplete
        )
    }

    fun setGuestDetails(first: String, last: String, email: String, phone: String) {
        // Creating a guest user makes every later order a guest order; the phone is also kept
        // separately for setPhoneNumber.
        this.guestUser = DrabeLioUser(
            emailAddress = email,
            firstName = first,
            lastName = last,
            contactNumber = phone
        )
        this.phone = phone
    }

    fun clearPaymentSelection() {
        // Deselects every card and sets paymentCleared, which placeOrder maps to
        // submitBasketWithPayment reported as PayInStore.
        paymentCleared = true

        for (c in creditCards) {
            c.isSelected = false
        }
        for (g in giftCards) {
            g.isSelected = false
        }

        paymentComplete = true

        checkoutState.value = PaymentOptionsState(
            creditCards,
            giftCards,
            paymentCleared,
            payInStoreEnabled,
            creditCardEnabled,
            giftCardEnabled,
            true
        )
    }

    fun updatePhone(phone: String) {
        this.phone = phone
    }

    fun placeOrder(trackOnlineCheckout: Boolean, isSmsOptedIn: Boolean, smsOptIn: Boolean?) {
        viewModelScope.launch {
            // Loading is set on the main thread before work moves to IO.
            isLoading.value = true
            withContext(Dispatchers.IO) {
                try {
                    val basket = checkoutService.basket
                    val store = checkoutService.store
                    var order: RecentOrder
                    // The SMS opt-in field is updated before every submission, including
                    // zero-total orders.
                    updateSmsOptIn(isSmsOptedIn)
                    val paymentMethod: PaymentOption
                    // A total of exactly 0.0 is submitted without payment and reported as
                    // PayInStore; selected cards are ignored.
                    if (basket.total == 0.0) {
                        order = checkoutService.submitBasket()
                        paymentMethod = PayInStore
                    } else {
                        checkoutService.setPhoneNumber(this@CheckoutViewModel.phone)
                        if (paymentCleared) {
                            paymentMethod = PayInStore
                            order = checkoutService.submitBasketWithPayment(this@CheckoutViewModel.guestUser)
                        } else {
                            val usingGiftCards = giftCards.any { it.isSelected }
                            if (usingGiftCards) {
                                // The summary is computed before submission, so the selected cards
                                // already carry their amounts and tips when they are passed on.
                                paymentMethod = getPaymentSummary(basket!!)
                                val giftCardsUsed = giftCards.filter { it.isSelected }
                                val creditCard = selectedCreditCard()
                                val creditCardSaved = creditCard != null && creditCard.isSavedCard
                                // No credit card, or a saved one, goes through submitSplitBasket;
                                // an unsaved card goes through the order service together with the
                                // gift cards.
                                order = when {
                                    creditCard == null -> checkoutService.submitSplitBasket(giftCardsUsed, null, guestUser)!!
                                    !creditCardSaved -> submitOrderRequest(giftCardsUsed, creditCard, guestUser)
                                    else -> checkoutService.submitSplitBasket(giftCardsUsed, creditCard, guestUser)!!
                                }
                            } else {
                                val creditCard = selectedCreditCard()
                                if (creditCard != null) {
                                    paymentMethod = PaymentMethodMapper.toSavedCardInfo(creditCard)
                                    // A saved card is submitted by the basket manager and an
                                    // unsaved one by the order service.
                                    order = if (creditCard.isSavedCard) {
                                        checkoutService.submitBasketWithCard(creditCard, guestUser)!!
                                    } else {
                                        placeCreditCardOrder(creditCard, this@CheckoutViewModel.guestUser) as RecentOrder
                                    }
                                } else {
                                    // This is caught below and posted as OrderSubmitError.
                                    throw IllegalStateException("Credit card is required")
                                }
                            }
                        }
                    }

                    // Runs only after a submission has returned an order.
                    preferencesRepository.requestRecentOrdersRefresh()

                    if (trackOnlineCheckout && isLoggedIn) {
                        // Checkout tracking for a signed-in user only happens when the loaded
                        // profile is a DrabeLioUser.
                        val loggedInUser = this@CheckoutViewModel.userProfile as? DrabeLioUser
                        if (loggedInUser != null) {
                            trackOnlineCheckout(loggedInUser, store, this@CheckoutViewModel.phone)
                        }
                    }
                    // For guests, the identity login uses the guest's own contact number as the
                    // phone.
                    guestUser?.let { identifyUserForOrder(it, store!!, it.contactNumber, trackOnlineCheckout, smsOptIn) }

                    orderState.postValue(Resource(OrderSubmitSuccess(store!!, order, basket!!, paymentMethod, this@CheckoutViewModel.guestUser)))
                } catch (exception: Exception) {
                    Logger.e(exception)
                    // A DrabeLioException with errorCode 210 becomes OrderSubmitFailure; every
                    // other exception, including the missing-card case above, becomes
                    // OrderSubmitError. All exceptions are also recorded to Crashlytics.
                    if ((exception is DrabeLioException) && exception.errorCode == 210) {
                        orderState.postValue(Resource(OrderSubmitFailure(exception)))
                    } else {
                        orderState.postValue(Resource(OrderSubmitError(exception)))
                    }
                    FirebaseCrashlytics.getInstance().recordException(exception)
                } finally {
                    // Loading is cleared however the submission ended.
                    isLoading.postValue(false)
                }
            }
        }
    }
}
