/*
 * Fetches the company settings list when cloud data is present and stores the whole list through
 * CompanySettingsValues. It passes the MaxOrderLineCount value to the view only when that value
 * parses as an integer. The request runs on the IO scheduler and answers on the main thread, and
 * onDestroy cancels it through the shared CompositeDisposable.
 */
package com.quavalor.texasroadhouse.ui.order

import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.CompanySettingsResponse
import com.quavalor.texasroadhouse.model.CompanySettingsValues
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Reads the company settings for the most lines one order may hold.
 */
class ItemDetailPresenter(val view: ItemDetailView, val apiService: ApiService) {

    /**
     * Holds the pending settings request so onDestroy can cancel it; clear() leaves the container
     * usable for later calls.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface ItemDetailView : BasePresenterView {
        fun initMaxOrderLineCount(value: String)
    }

    /**
     * A missing or non-numeric MaxOrderLineCount leaves the view's own limit.
     */
    fun getCompanySettings(url: String) {
        // Without cloud data there is no session to query with, so no request is made and the view
        // shows its generic error.
        if (CloudConnectValues().data == null) {
            view.showGenericError()
            return
        }
        compositeDisposable.add(
            apiService.getCompanySettings(url, CloudConnectValues.newUsername, CloudConnectValues.cloudData.company_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<List<CompanySettingsResponse>>() {
                    override fun onSuccess(response: List<CompanySettingsResponse>) {
                        CompanySettingsValues().setCompanySettingsData(response)
                        // Only the first setting with this name counts; any later duplicate is
                        // ignored.
                        val value = response.firstOrNull { it.name == MAX_ORDER_LINE_COUNT }?.value
                        // The view gets the original string, so "12" arrives as "12". An empty or
                        // non-numeric value such as "twelve" gets the same generic error as a
                        // missing setting.
                        if (value != null && value.toIntOrNull() != null) {
                            view.initMaxOrderLineCount(value)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        view.showGenericError()
                    }
                })
        )
    }

    fun onDestroy() {
        // Disposes any request still in flight, so its callbacks no longer reach the view.
        compositeDisposable.clear()
    }

    companion object {
        const val MAX_ORDER_LINE_COUNT = "MaxOrderLineCount"
    }
}
