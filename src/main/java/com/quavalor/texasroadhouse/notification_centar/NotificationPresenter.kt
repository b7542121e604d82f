/*
 * Marks one notification read on the server and reports the outcome to its NotificationView on the
 * main thread. Each request is added to compositeDisposable, so onDestroy has to be called when
 * the view goes away to drop any answer still in flight. The server's status decides between the
 * view's success callback, the server's own message and a generic error.
 */
package com.quavalor.texasroadhouse.notification_centar

import com.google.gson.Gson
import com.quavalor.texasroadhouse.model.Notification
import com.quavalor.texasroadhouse.model.NotificationSeenResponse
import com.quavalor.texasroadhouse.model.requests.NotificationSeenRequest
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BasePresenterView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class NotificationPresenter(private val apiService: ApiService, val view: NotificationView) {

    private val K_APP_KEY = "YOUR_APP_KEY"
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    interface NotificationView : BasePresenterView {
        fun onSuccessNotificationSeen(response: NotificationSeenResponse, type: String, notification: Notification?)
    }

    /**
     * Marks a notification read; type and notification go back so the view can open it.
     */
    fun notificationSeen(notificationId: Int, authToken: String, type: String, notification: Notification?) {
        // The body is the notification id serialized with Gson, sent to the relative path SEEN
        // with the auth token and app key; the work runs on the io scheduler and the answer
        // arrives on the main thread.
        compositeDisposable.add(apiService.notificationSeen(SEEN, Gson().toJson(NotificationSeenRequest(notificationId)), authToken, K_APP_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<NotificationSeenResponse>() {
                    override fun onSuccess(t: NotificationSeenResponse) {
                        // status is compared with true, so a missing status takes the error
                        // branches.
                        if (t.status == true) {
                            view.onSuccessNotificationSeen(t, type, notification)
                        } else if (!t.message.isNullOrEmpty()) {
                            view.showError(t.message)
                        } else {
                            view.showGenericError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        view.showGenericError()
                    }
                }))
    }

    fun onDestroy() {
        compositeDisposable.clear()
    }

    companion object {
        const val SEEN = "notifications/seen"
    }
}
