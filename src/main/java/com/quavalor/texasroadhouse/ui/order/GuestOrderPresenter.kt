/*
 * Serves both the guest details screen and the payment screen. For details, initPattern and
 * checkValidatingCC test a card number against its type. The two checkingRequirementField
 * overloads enable or disable the button, and submitOrder stores the entered details in Engine as
 * GuestInfo without any request. For payment, getSiteSettings, getConnectedPayment,
 * connectedPaymentCCDetails, getCustomerPaymentInfo and getCPSession load what the page needs.
 * confirmOrder posts the payment and reads the stored GuestInfo again to attach a card the guest
 * typed in. Every request runs on the IO scheduler, reports on the main thread, and stays in
 * compositeDisposable until onDestroy clears it.
 */
package com.quavalor.texasroadhouse.ui.order

import android.util.Patterns

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.CheckGiftCardBalanceResponse
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.ConnectedPaymentResponse
import com.quavalor.texasroadhouse.model.ConnectedPaymentSessionResponse
import com.quavalor.texasroadhouse.model.ConnectedPaymentTokenDetailsResponse
import com.quavalor.texasroadhouse.model.Customer
import com.quavalor.texasroadhouse.model.CustomerPaymentInfoRegular
import com.quavalor.texasroadhouse.model.GuestInfo
import com.quavalor.texasroadhouse.model.OrderBasket
import com.quavalor.texasroadhouse.model.PatternCC
import com.quavalor.texasroadhouse.model.SiteDetailResponse
import com.quavalor.texasroadhouse.model.SubmitPaymentResponse
import com.quavalor.texasroadhouse.model.requests.PaymentConfirmRequest
import com.quavalor.texasroadhouse.model.requests.PaymentMethod
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.Engine
import com.quavalor.texasroadhouse.utilis.OrderHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

/**
 * The guest's details (GuestOrderFragment) and the payment of a put order (PaymentFragment): the
 * site's payment settings, the saved or connected card, and the order's confirmation.
 */
class GuestOrderPresenter(val view: GuestOrderView, val apiService: ApiService) {

    /**
     * Passed as the app key argument to the ApiService calls that take one.
     */
    private val K_APP_KEY = "YOUR_APP_KEY"
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Filled by initPattern. Until it is called, checkValidatingCC finds no type and returns
     * false.
     */
    private val patterns = ArrayList<PatternCC>()

    interface GuestOrderView : BasePresenterView {
        fun enableButton()
        fun disableButton()
        fun onSuccessCompanySettings(result: HashMap<String, String>)
        fun onConnectedPayment(isConnectedPayment: Boolean)
        fun onSuccessCCDetail(result: ConnectedPaymentTokenDetailsResponse)
        fun onSuccessCustomerPaymentInfo(response: CustomerPaymentInfoRegular)
        fun onSuccessCheckBalance(response: CheckGiftCardBalanceResponse)
        fun onFailureCheckBalance(response: CheckGiftCardBalanceResponse)
        fun onSuccessSubmitOrder()
        fun onSuccessPayment(receiptID: Int?, resultCode: Int)
        fun clearBasket(resultCode: Int)
        fun showWebView(response: ConnectedPaymentSessionResponse)
        fun showRetryError(requestType: Int)
        fun unauthorized(message: String)
    }

    /**
     * The card numbers each card type accepts.
     */
    fun initPattern() {
        // Clearing first means repeated calls leave four entries instead of duplicates.
        patterns.clear()
        patterns.add(PatternCC("Visa", "^4[0-9]{12}(?:[0-9]{3})?$"))
        patterns.add(PatternCC("MasterCard", "^(5[1-5][0-9]{14}|2[2-7][0-9]{14})$"))
        patterns.add(PatternCC("Amex", "^3[47][0-9]{13}$"))
        patterns.add(PatternCC("Discover", "^6(?:011|5[0-9]{2})[0-9]{12}$"))
    }

    fun checkValidatingCC(type: String, cardNumber: String): Boolean {
        // The type is matched ignoring case. A type with no entry returns false without testing
        // the number.
        val pattern = patterns.firstOrNull { it.type.equals(type, true) } ?: return false
        // matches needs the whole string to fit the pattern, so spaces or dashes left in
        // cardNumber make it fail.
        return Regex(pattern.pattern).matches(cardNumber)
    }

    fun checkingRequirementField(email: String, firstName: String, lastName: String, phoneNumber: String, zipCode: String, isAgree: Boolean) {
        // Here contact details and isAgree alone decide the button; no card field is looked at.
        if (contactValid(email, firstName, lastName, phoneNumber, zipCode) && isAgree) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    /**
     * Paying at the restaurant needs the contact details only; paying by card also needs the
     * card's name, type, number and expiry date.
     */
    fun checkingRequirementField(email: String, firstName: String, lastName: String, phoneNumber: String, zipCode: String, isAgree: Boolean,
                                 isCreditCard: Boolean, isPayAtRestaurant: Boolean, nameOnCard: String, paymentTypeId: Int?,
                                 cardNumber: String, expireDate: String) {
        // Checks the card's shape only: a non-blank name, a type id of 0 or more, 15 or 16
        // characters, and a non-empty expiry. length counts every character, so a 16-digit number
        // typed with spaces is too long.
        val cardValid = nameOnCard.trim().isNotEmpty() && paymentTypeId != null && paymentTypeId >= 0
                && cardNumber.length in 15..16 && expireDate.isNotEmpty()
        if (contactValid(email, firstName, lastName, phoneNumber, zipCode) && isAgree
                && ((isCreditCard && cardValid) || (isPayAtRestaurant && !isCreditCard))) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    private fun contactValid(email: String, firstName: String, lastName: String, phoneNumber: String, zipCode: String): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(email).matches() && firstName.trim().isNotEmpty() && lastName.trim().isNotEmpty()
                && phoneNumber.count { it.isDigit() } == 10 && zipCode.length == 5

    /**
     * A guest's order is kept as the guest's details; the summary puts it for them. The guest is known
     * by a temporary customer id, which the payment page sends as the guest card's account.
     */
    fun submitOrder(firstName: String, lastName: String, phoneNumber: String, email: String, zipCode: String, isCreditCard: Boolean,
                    nameOnCard: String, expireDate: String, cardNumber: String, paymentTypeId: Int?) {
        // The same guestId becomes both the customer's id and the last GuestInfo argument. Nothing
        // is sent to the server; the view is told at once.
        val guestId = OrderHelper.generateGuestTempId(Engine().siteId)
        val customer = Customer(customerId = guestId, firstName = firstName, lastName = lastName, voicePhone = phoneNumber, eMail = email, LoyaltyZipCode = zipCode)
        // confirmOrder later compares this stored method with PAY_SECURE_CC to decide whether to
        // attach the typed card's number and expiry.
        val guestInfo = GuestInfo(customer, if (isCreditCard) AppConstants.PAY_SECURE_CC else AppConstants.PAY_AT_SITE,
                paymentTypeId, nameOnCard, expireDate, cardNumber, guestId)
        Engine.setGuestInfo(guestInfo)
        view.onSuccessSubmitOrder()
    }

    /**
     * AllowedPaymentLocations and AllowedPaymentMethods are the site's own settings.
     */
    fun getSiteSettings() {
        // The site id is inserted as Engine holds it, under the customer root path.
        compositeDisposable.add(apiService.getSiteDetail("${CloudConnectValues.cloudData.aoo_customer_root}Sites/${Engine().siteId}",
                CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SiteDetailResponse>() {
                    override fun onSuccess(t: SiteDetailResponse) {
                        val settings = HashMap<String, String>()
                        // Entries with a null name or value are skipped, a later duplicate name
                        // overwrites an earlier one, and a null list gives an empty map.
                        t.siteSettings?.forEach {
                            if (it.name != null && it.value != null) settings[it.name!!] = it.value!!
                        }
                        view.onSuccessCompanySettings(settings)
                    }

                    override fun onError(e: Throwable) {
                        // Any failure, a 401 included, asks for a retry tagged with the site
                        // detail request type instead of going through onFailure.
                        view.showRetryError(AppConstants.requestTypeGetSiteDetail)
                    }
                }))
    }

    fun getConnectedPayment(url: String, siteId: Int) {
        compositeDisposable.add(apiService.getConnectedPayment(url, K_APP_KEY, siteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ConnectedPaymentResponse>() {
                    override fun onSuccess(t: ConnectedPaymentResponse) {
                        // Connected payment counts as on only when the reply succeeds and the
                        // restaurant has it enabled. A failed request shows a generic error
                        // instead of reporting false.
                        view.onConnectedPayment(t.status && t.restaurant.connected_payment)
                    }

                    override fun onError(e: Throwable) {
                        view.showGenericError()
                    }
                }))
    }

    fun connectedPaymentCCDetails(url: String, authToken: String) {
        // Sends the stored guest's email, or null when Engine holds no guest info.
        compositeDisposable.add(apiService.getConnectedPaymentTokenDetails(url, CloudConnectValues.newUsername,
                CloudConnectValues.cloudData.company_code, Engine().guestInfo?.customerInfo?.eMail, LANGUAGE, K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ConnectedPaymentTokenDetailsResponse>() {
                    override fun onSuccess(t: ConnectedPaymentTokenDetailsResponse) {
                        if (t.status) {
                            // A successful reply is stored as Engine().connectedPayment before the
                            // view receives it.
                            Engine().connectedPayment = t
                            view.onSuccessCCDetail(t)
                        } else if (t.message.isNotEmpty()) {
                            view.showError(t.message)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    fun getCustomerPaymentInfo(url: String) {
        compositeDisposable.add(apiService.getCustomerPaymentInfo(url, CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<CustomerPaymentInfoRegular>() {
                    override fun onSuccess(t: CustomerPaymentInfoRegular) {
                        view.onSuccessCustomerPaymentInfo(t)
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    /**
     * The method type of the connected payment's card, by its name (see OrderHelper).
     */
    fun getPaymentMethodType(result: ConnectedPaymentTokenDetailsResponse): Int {
        // A card with no type name is treated as CREDIT.
        val name = result.result.cardType?.name ?: return CREDIT
        // Tries method type ids 0 to 17 in order and returns the first whose OrderHelper name
        // equals the card type, ignoring case. A name that matches id 5 returns 5; a name that
        // matches none returns CREDIT (1).
        return (0..17).firstOrNull { OrderHelper.getMethodTypeName(it).equals(name, true) } ?: CREDIT
    }

    fun getCPSession(url: String, authToken: String) {
        compositeDisposable.add(apiService.getConnectedPaymentSession(url, K_APP_KEY, authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ConnectedPaymentSessionResponse>() {
                    override fun onSuccess(t: ConnectedPaymentSessionResponse) {
                        if (t.status) {
                            view.showWebView(t)
                        } else if (t.message.isNotEmpty()) {
                            view.showError(t.message)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    /**
     * Pays the put order with the chosen method. ResultCode 4 is paid with another promise time,
     * which Engine.nextPromiseTime and the thank-you page's time then hold. An order paid at the
     * restaurant only clears the basket.
     */
    fun confirmOrder(authToken: String, orderId: Int, accountId: String, paymentMethod: Int, paymentMethodType: Int,
                     favoriteName: String, tip: Double) {
        // The amount is the basket total plus tip. A 32.50 basket with a 5.0 tip sends 37.5 as the
        // amount and "5.0" as tipAmount.
        val method = PaymentMethod(AccountID = accountId, paymentMethod = paymentMethod, PaymentMethodType = paymentMethodType,
                tipAmount = tip.toString(), amount = OrderBasket.totalAmount + tip, OrderOfProcess = 1)
        val guest = Engine().guestInfo
        // Without guest info, or when the guest chose pay at site, or when this payment is at the
        // site, only accountId identifies the payment.
        if (guest != null && guest.paymentMethod == AppConstants.PAY_SECURE_CC && paymentMethod != AppConstants.PAY_AT_SITE) {
            method.AccountNumber = guest.paymentCardNumber
            method.ExpirationDate = guest.paymentExpireDate
        }
        // An empty favoriteName becomes null, which Gson's default setup leaves out. The other
        // flags are fixed.
        val request = PaymentConfirmRequest(listOf(method), true, "", favoriteName.ifEmpty { null }, false, false)
        compositeDisposable.add(apiService.confirmOrder("${CloudConnectValues.cloudData.aoo_customer_root}Orders/$orderId/Payments",
                Gson().toJson(request), CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SubmitPaymentResponse>() {
                    override fun onSuccess(t: SubmitPaymentResponse) {
                        if (t.ResultCode == 0 || t.ResultCode == NEW_PROMISE_TIME) {
                            t.Order?.promiseDateTime?.let { Engine.nextPromiseTime = it; Engine.promiseDateTimeThankYou = OrderHelper.getDateThankYou(it)!! }
                            // clearBasket still receives the ResultCode, so a new promise time
                            // reaches that path too.
                            if (paymentMethod == AppConstants.PAY_AT_SITE) view.clearBasket(t.ResultCode)
                            else view.onSuccessPayment(t.orderId, t.ResultCode)
                        } else if (t.errorMessage.isNotEmpty()) {
                            view.showError(t.errorMessage)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // HTTP errors, including non-401 ones, go through onFailure. Any other
                        // error asks for a retry tagged as the confirm order request.
                        if (e is HttpException) {
                            onFailure(e)
                        } else {
                            view.showRetryError(AppConstants.requestTypeConfirmOrder)
                        }
                    }
                }))
    }

    /**
     * Shared by the card detail, payment info, session and confirm requests. A 401 passes the
     * body's notice, or an empty one, to unauthorized.
     */
    private fun onFailure(e: Throwable) {
        if (e is HttpException && e.code() == 401) {
            val response = Gson().fromJson(e.response()?.errorBody()?.string(), BasicResponse::class.java)
            view.unauthorized(response?.notice ?: "")
            return
        }
        view.showGenericError()
    }

    fun onDestroy() {
        compositeDisposable.clear()
    }

    /**
     * GiftCardPaymentPresenter also reads these constants, so changing one changes its requests
     * and result handling too.
     */
    companion object {
        const val LANGUAGE = "en-US"
        const val CREDIT = 1
        const val NEW_PROMISE_TIME = 4
    }
}
