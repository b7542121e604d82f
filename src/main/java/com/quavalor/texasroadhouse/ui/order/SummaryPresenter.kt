/*
 * Gathers what the checkout screen needs: the basket total, the order total cap, the site details
 * and whether the location takes connected payment. Submitting runs as a chain. getUserPaymentInfo
 * must succeed first, then getCustomerInfo fetches the Customer, then doInBackground builds a
 * PutOrderRequest from Engine's basket and sends it. applyDiscount needs the order id that this
 * chain's success branch stores in OrderBasket. Results are written into OrderBasket, Engine and
 * AppConstants, where other code can read them. Every request runs on IO and answers on the main
 * thread, and several route failures through onFailure, which sends a 401 to view.unauthorized.
 */
package com.quavalor.texasroadhouse.ui.order

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.BasicResponse
import com.quavalor.texasroadhouse.model.BasketItem
import com.quavalor.texasroadhouse.model.BasketModifier
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.CompanySettingsResponse
import com.quavalor.texasroadhouse.model.CompanySettingsValues
import com.quavalor.texasroadhouse.model.ConnectedPaymentResponse
import com.quavalor.texasroadhouse.model.Customer
import com.quavalor.texasroadhouse.model.DiscountResponse
import com.quavalor.texasroadhouse.model.OrderBasket
import com.quavalor.texasroadhouse.model.SiteDetailResponse
import com.quavalor.texasroadhouse.model.SubmitOrderResponse
import com.quavalor.texasroadhouse.model.UserPaymentInfoResponse
import com.quavalor.texasroadhouse.model.requests.LineItem
import com.quavalor.texasroadhouse.model.requests.Modifiers
import com.quavalor.texasroadhouse.model.requests.PutOrderRequest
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

import java.util.ArrayList

/**
 * The basket's summary and its way to checkout: totals, limits, the site, the discount code, and
 * the order put to the site (PUT Orders) for the customer who orders.
 */
class SummaryPresenter(val view: SummaryView, val apiService: ApiService) {

    /**
     * Passed as the app key argument to the connected-payment and payment-info requests.
     */
    private val K_APP_KEY = "YOUR_APP_KEY"
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Created on first use in getCompanySettings; only its data field is read here, while every
     * other call uses CloudConnectValues' companion members.
     */
    private val cloudConnectValue: CloudConnectValues by lazy {
        CloudConnectValues()
    }

    interface SummaryView : BasePresenterView {
        fun finalTotal(totalPrice: Double)
        fun initMaxOrderTotalAmount(value: Double)
        fun onSiteInfo(t: SiteDetailResponse)
        fun onConnectedPayment(isConnectedPayment: Boolean)
        fun onDiscountApply(code: String?, total: Double?)
        fun onFailedItems(failedItems: ArrayList<BasketItem>)
        fun onSuccessSubmitOrder()
        fun promiseTimeError()
        fun showPutOrderError(error: String)
        fun showRetryError(requestType: Int)
        fun unauthorized(message: String)
    }

    /**
     * Each line's calculatePrice() is multiplied by its quantity and the results are summed. For
     * example, lines of 8.50×2 and 12.00×1 give 29.0, and an empty basket gives 0.0.
     */
    fun getFinalTotal() {
        view.finalTotal(Engine().getBasket().sumOf { it.calculatePrice() * it.quantity })
    }

    fun getSiteInfo(url: String, authorization: String, companyCode: String) {
        compositeDisposable.add(apiService.getSiteDetail(url, authorization, companyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SiteDetailResponse>() {
                    override fun onSuccess(t: SiteDetailResponse) {
                        view.onSiteInfo(t)
                    }

                    override fun onError(e: Throwable) {
                        // The retry is tagged with requestTypeGetSiteDetail, so the view can tell
                        // which request to repeat.
                        view.showRetryError(AppConstants.requestTypeGetSiteDetail)
                    }
                }))
    }

    /**
     * MaxOrderTotalAmount caps an order's subtotal; without it the default applies.
     */
    fun getCompanySettings(url: String) {
        if (cloudConnectValue.data == null) {
            // Reports the current stored cap at once, without a request.
            view.initMaxOrderTotalAmount(AppConstants.MaxOrderTotalAmountDefault)
            return
        }
        compositeDisposable.add(apiService.getCompanySettings(url, CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CompanySettingsResponse>>() {
                    override fun onSuccess(t: List<CompanySettingsResponse>) {
                        CompanySettingsValues().setCompanySettingsData(t)
                        // Takes the first MaxOrderTotalAmount setting; a missing or non-numeric
                        // value yields null.
                        val value = t.firstOrNull { it.name == MAX_ORDER_TOTAL_AMOUNT }?.value?.toDoubleOrNull()
                        // A parsed value overwrites AppConstants.MaxOrderTotalAmountDefault
                        // itself, so "250" makes the cap 250.0 for every later reader. That
                        // includes the no-cloud-data branch above. A null value leaves the
                        // previous cap in place.
                        if (value != null) AppConstants.MaxOrderTotalAmountDefault = value
                        view.initMaxOrderTotalAmount(AppConstants.MaxOrderTotalAmountDefault)
                    }

                    override fun onError(e: Throwable) {
                        view.showGenericError()
                    }
                }))
    }

    fun getConnectedPayment(url: String, siteId: Int) {
        compositeDisposable.add(apiService.getConnectedPayment(url, K_APP_KEY, siteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<ConnectedPaymentResponse>() {
                    override fun onSuccess(t: ConnectedPaymentResponse) {
                        // Connected payment needs both a true response status and the restaurant's
                        // flag. The result is kept in Engine.isLocationConnectedPayment before the
                        // view is told.
                        Engine.isLocationConnectedPayment = t.status && t.restaurant.connected_payment
                        view.onConnectedPayment(Engine.isLocationConnectedPayment)
                    }

                    override fun onError(e: Throwable) {
                        view.showGenericError()
                    }
                }))
    }

    /**
     * A user's saved card is read before the order is put; the order then goes out for the
     * customer that the ordering site knows by customerId.
     */
    fun getUserPaymentInfo(context: Context, url: String, customerId: String, sharedPreferences: SharedPreferences) {
        // The auth token comes from sharedPreferences through Engine. Only the success of this
        // call matters; the returned payment info is not read, and success continues to
        // getCustomerInfo.
        compositeDisposable.add(apiService.getUserPaymentInfo(url, K_APP_KEY, Engine().getAuthToken(sharedPreferences))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<UserPaymentInfoResponse>() {
                    override fun onSuccess(t: UserPaymentInfoResponse) {
                        getCustomerInfo(context, customerId)
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    fun getCustomerInfo(context: Context, customerId: String) {
        // The root is joined directly to "Customers/" and the id, so a root "root/" with id "42"
        // yields "root/Customers/42".
        compositeDisposable.add(apiService.getCustomerInfo("${CloudConnectValues.cloudData.aoo_customer_root}Customers/$customerId",
                CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<Customer>() {
                    override fun onSuccess(t: Customer) {
                        // The observer runs on the main thread, so doInBackground builds its
                        // request there; only the PUT itself subscribes on IO.
                        doInBackground(context, t)
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    /**
     * Puts the basket to the site as the customer's order, at the chosen time (none: as soon as
     * possible). Items the site no longer sells come back as failed items; a time it can no
     * longer make comes back with its next time.
     */
    fun doInBackground(context: Context, customer: Customer) {
        val lineItems = Engine().getBasket().mapIndexed { index, item ->
            LineItem(index + 1, false, ORDERING_MODE, item.menuItem?.menuItemId, item.modifiers.map { modifier(it) },
                    item.quantity, item.salesItem?.salesItemId, item.specialInstruction, null)
        }
        // An empty orderingTime is sent as a null promise time; any other value is converted by
        // OrderHelper.getDateForMenu.
        val promiseTime = if (Engine().orderingTime.isNotEmpty()) OrderHelper.getDateForMenu(Engine().orderingTime) else null
        // menuId and siteId are strings in Engine, and a non-numeric one is sent as null rather
        // than throwing. The order id sent is whatever OrderBasket currently holds.
        val request = PutOrderRequest(customer, lineItems, Engine().menuId.toIntOrNull(), OrderBasket.orderID, ORDERING_MODE,
                ORDER_SOURCE, null, promiseTime, Engine().siteId.toIntOrNull())
        compositeDisposable.add(apiService.submitCurrentOrder("${CloudConnectValues.cloudData.aoo_customer_root}Orders", true,
                Gson().toJson(request), CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SubmitOrderResponse>() {
                    override fun onSuccess(t: SubmitOrderResponse) {
                        // The order of branches decides which outcome wins. Failed items come
                        // before a promise-time error, which comes before any non-zero ResultCode
                        // or missing orderId. Only a response that passes all three is treated as
                        // success.
                        when {
                            t.HasFailedItems == true -> view.onFailedItems(failedItems(t))
                            t.ErrorCode == PROMISE_TIME_ERROR -> {
                                // The site's returned promise time, or an empty string, is stored
                                // before the view is told, so the view can read it from
                                // OrderBasket.
                                OrderBasket.promiseTime = t.Order?.promiseDateTime ?: ""
                                view.promiseTimeError()
                            }
                            // Uses the site's message when present, otherwise the app's own "order
                            // failed" text.
                            t.ResultCode != 0 || t.orderId == null ->
                                view.showPutOrderError(t.errorMessage ?: context.getString(R.string.alert_confirm_order_failed))
                            else -> {
                                OrderBasket.orderID = t.orderId
                                // A missing financial summary leaves every amount at 0.0.
                                OrderBasket.subTotalAmount = t.FinancialSummary?.subtotal ?: 0.0
                                OrderBasket.taxAmount = t.FinancialSummary?.tax ?: 0.0
                                OrderBasket.totalAmount = t.FinancialSummary?.total ?: 0.0
                                OrderBasket.promiseTime = t.Order?.promiseDateTime ?: ""
                                // The checkout lists the basket as the site priced each of its lines.
                                Engine().checkOutBasket.apply { clear(); addAll(Engine().getBasket()) }
                                // zip pairs site lines with checkout items by position and stops
                                // at the shorter list, so 3 returned lines and 4 items update only
                                // the first three. A null extendedPrice keeps the item's own
                                // price, while compValue is copied as returned, even when it is
                                // null.
                                t.Order?.lineItems?.zip(Engine().checkOutBasket) { line, item ->
                                    item.extendedPrice = line.extendedPrice ?: item.extendedPrice
                                    item.salesItem?.compValue = line.compValue
                                }
                                view.onSuccessSubmitOrder()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        // HTTP errors go to onFailure, which sends a 401 to unauthorized and
                        // anything else to the generic error. Other failures, such as a lost
                        // connection, offer a retry tagged requestTypePutOrder.
                        if (e is HttpException) {
                            onFailure(e)
                        } else {
                            view.showRetryError(AppConstants.requestTypePutOrder)
                        }
                    }
                }))
    }

    /**
     * Recurses into subModifiers so nested choices keep their depth. The three fixed booleans are
     * the same for every modifier.
     */
    private fun modifier(modifier: BasketModifier): Modifiers = Modifiers(modifier.modifierAction, modifier.freeQuantity,
            true, false, false, modifier.modifierGroupId, modifier.subModifiers.map { modifier(it) }, modifier.quantity,
            modifier.modifierID, modifier.orderPrice)

    /**
     * Matches each failed entry to the first basket line with the same sales item id and menu item
     * id. An entry with no match is dropped, and two entries matching one line add that line
     * twice.
     */
    private fun failedItems(t: SubmitOrderResponse): ArrayList<BasketItem> {
        val failed = ArrayList<BasketItem>()
        t.FailedItems?.forEach { item ->
            Engine().getBasket().firstOrNull {
                it.salesItem?.salesItemId == item.salesItemId && it.menuItem?.menuItemId == item.menuItemId
            }?.let { failed.add(it) }
        }
        return failed
    }

    /**
     * A code applies to the order already put; the site answers with the discount, or with the
     * reason it refuses the code.
     */
    fun applyDiscount(context: Context, code: String) {
        // The id is set only by a successful order submission, so a code entered before then is
        // refused locally.
        val orderId = OrderBasket.orderID
        if (orderId == null) {
            view.showError(context.getString(R.string.INVALID_ORDER_ID))
            return
        }
        // The body is a one-key JSON object, for example {"CouponCode":"SAVE10"}.
        compositeDisposable.add(apiService.applyDiscount("${CloudConnectValues.cloudData.aoo_customer_root}Orders/$orderId/Discounts",
                Gson().toJson(mapOf(COUPON_CODE to code)), CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<DiscountResponse>() {
                    override fun onSuccess(t: DiscountResponse) {
                        val discount = t.FinancialSummary?.DiscountsTotal
                        // A null rejection reason counts as 0. A reason of 0 with DiscountsTotal
                        // 5.0 is accepted, while a reason of 0 with 0.0, or any non-zero reason,
                        // shows the refusal message.
                        if ((t.CouponRejectionReason ?: 0) == 0 && discount != null && discount > 0) {
                            // The stored total changes only when the site returns one.
                            t.FinancialSummary?.total?.let { OrderBasket.totalAmount = it }
                            view.onDiscountApply(code, discount)
                        } else {
                            view.showError(context.getString(R.string.DiscountMsg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        onFailure(e)
                    }
                }))
    }

    /**
     * Only a 401 is singled out. Its error body is parsed as BasicResponse for the notice, and a
     * missing body makes Gson return null, so the view then gets an empty message.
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

    companion object {
        const val MAX_ORDER_TOTAL_AMOUNT = "MaxOrderTotalAmount"
        const val COUPON_CODE = "CouponCode"
        const val ORDERING_MODE = 1
        const val ORDER_SOURCE = 2
        /**
         * ErrorCode the site returns when the requested promise time can no longer be met; it is
         * checked before the general ResultCode test.
         */
        const val PROMISE_TIME_ERROR = 5
    }
}
