/*
 * Lets the user change the wanted time of an existing order. In onCreate it reads the store,
 * delivery mode and address from the current basket, and the base fragment reads them through the
 * overrides. When the base reports a loaded time, the time is saved to BasketManager on an io
 * thread, and the outcome is handled on the main thread. Success pops back to the previous screen,
 * while failure shows an error and may mark the time unavailable. Outcomes that arrive while the
 * fragment is below STARTED are kept until onStart, and onDestroy disposes any save still running.
 */
package com.seltatix.apps.stock.views.change

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.data.BasketManager
import app.checkout.OrderTimeSelectionFragment
import com.quavalor.texasroadhouse.R
import com.seltatix.DrabeLioCoreSDK.Errors.DrabeLioException
import com.seltatix.DrabeLioCoreSDK.Models.BasketTimeWanted
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.drabelio.core.api.DeliveryMode
import app.dashboard2.DashboardConfig
import app.dashboard2.FragmentDashboardObserver
import io.reactivex.disposables.CompositeDisposable
import app.location.DeliveryAddress
import logging.Logger
import app.checkout.order.isDeliveryType
import app.dashboard3.toDate
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ChangeTimeFragment : OrderTimeSelectionFragment() {

    /**
     * These fields are assigned in onCreate, so reading store or deliveryMode before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _store: Store
    private lateinit var _deliveryMode: DeliveryMode
    private var deliveryAddress: DeliveryAddress? = null

    val screenName: String
        get() = "ChangeTimeSelection"

    override fun getSiftAccountId(): String = screenName

    override val store: Store
        get() = _store

    override val deliveryMode: DeliveryMode
        get() = _deliveryMode

    override val isOrderUpdate: Boolean
        get() = true

    private val disposables = CompositeDisposable()

    /**
     * Holds at most one deferred outcome. A second outcome that arrives while the fragment is
     * stopped replaces the first.
     */
    private var pendingResult: (() -> Unit)? = null

    // A result that arrives below STARTED is held until onStart, so nothing navigates or changes
    // on a stopped screen.
    private fun deliver(result: () -> Unit) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) result() else pendingResult = result
    }

    override fun onTimeWantedLoaded(wanted: BasketTimeWanted?) {
        // The loading state shown here is hidden on both the success path and the error path.
        showLoading()
        // saveTime runs on the io scheduler, and both observer callbacks run on the main thread.
        Completable.create { c -> saveTime(wanted, c) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                        // Added to the composite so that onDestroy can dispose it and stop late
                        // callbacks.
                        disposables.add(d)
                    }

                    override fun onComplete() = deliver {
                        hideLoading()
                        findNavController().popBackStack()
                    }

                    override fun onError(e: Throwable) = deliver {
                        // For a DrabeLioException with code 210 and a chosen time, that time is
                        // marked unavailable before the error shows.
                        if (e is DrabeLioException &&
                                e.errorCode == 210 &&
                                wanted != null) {

                            markTimeUnavailable(wanted.toDate())
                        }
                        hideLoading()
                        // The message is trimmed; when there is no message, the generic
                        // time-selection text is shown.
                        showError(e.message?.trim() ?: getString(R.string.generic_time_selection_error))
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A basket must exist when this screen is created; otherwise creation fails at once.
        val basket = BasketManager.getInstance().basket
                ?: throw IllegalStateException("basket == null")
        _store = basket.store
        _deliveryMode = basket.getDeliveryMode().deliveryModeType
        deliveryAddress = basket.deliveryAddress

        // The title is the delivery-time text for delivery types and the order-timing text for all
        // other modes.
        lifecycle.addObserver(
                FragmentDashboardObserver(this,
                        DashboardConfig(
                                DashboardConfig.TitleType.TEXT,
                                if (deliveryMode.isDeliveryType()) getString(R.string.delivery_time_fragment_title) else getString(R.string.order_timing_fragment_title),
                                DashboardConfig.NavigationIconType.BACK,
                                hasBottomBar = false
                        )
                )
        )
    }

    override fun onStart() {
        super.onStart()
        // The pending outcome is cleared before it runs, so it runs only once. It is posted to the
        // view so that it runs after onStart returns.
        pendingResult?.let { result -> pendingResult = null; view?.post { result() } }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    private fun saveTime(wanted: BasketTimeWanted?, c: CompletableEmitter) {
        try {
            // A non-null time is stored on the basket. A null time clears the basket's discounts
            // instead.
            if (wanted != null) {
                BasketManager.getInstance().setTimeWanted(wanted)
            } else {
                BasketManager.getInstance().clearBasketDiscounts()
            }
            // Completion is signalled only after the basket call returns without throwing.
            c.onComplete()
        } catch (t: Throwable) {
            // Any throwable is logged and then passed on as the Completable's error, which reaches
            // onError above.
            Logger.e(t)
            c.onError(t)
        }
    }
}
