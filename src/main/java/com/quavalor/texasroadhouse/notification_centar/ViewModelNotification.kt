/*
 * Builds a paged list of notifications for the notification center. getData wraps a factory whose
 * data source fetches each page with a blocking call on the paging library's background executor,
 * and the returned LiveData delivers each PagedList. The listener hears only about the first load;
 * a later page that fails arrives empty, which ends the list.
 */
package com.quavalor.texasroadhouse.notification_centar

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList

import com.quavalor.texasroadhouse.interfaces.GetNotification
import com.quavalor.texasroadhouse.model.Notification
import com.quavalor.texasroadhouse.retrofit.ApiService

/**
 * Pages the user's notifications from the server, PAGE_SIZE at a time, skip being the page key.
 * The first page's size, or its failure, goes to the listener on the main thread.
 */
class ViewModelNotification : ViewModel() {

    fun getData(authToken: String, apiService: ApiService, listener: GetNotification): LiveData<PagedList<Notification>>? {
        val factory = object : DataSource.Factory<Int, Notification>() {
            // The factory makes a fresh data source whenever the list is invalidated; each one
            // reuses the same token, service and listener.
            override fun create(): DataSource<Int, Notification> = NotificationDataSource(authToken, apiService, listener)
        }
        val config = PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build()
        return LivePagedListBuilder(factory, config).build()
    }

    private class NotificationDataSource(
        private val authToken: String,
        private val apiService: ApiService,
        private val listener: GetNotification
    ) : PageKeyedDataSource<Int, Notification>() {

        private val mainThread = Handler(Looper.getMainLooper())

        /**
         * Any exception, from the network or from parsing, turns into null so callers can tell a
         * failure from an empty page.
         */
        private fun page(skip: Int, take: Int): List<Notification>? = try {
            apiService.getNotification(NOTIFICATIONS, skip, take, authToken, K_APP_KEY).blockingGet().notifications
        } catch (e: Exception) {
            null
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Notification>) {
            val list = page(0, params.requestedLoadSize)
            if (list == null) {
                mainThread.post { listener.onFailureGetNotification() }
                callback.onResult(emptyList(), null, null)
                return
            }
            mainThread.post { listener.onSuccessGetNotification(list.size) }
            // A full page gives its size as the next skip key: with the library's default initial
            // request of three pages (30), 30 items set the key to 30, while 7 items end paging.
            callback.onResult(list, null, if (list.size < params.requestedLoadSize) null else list.size)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Notification>) {
            val list = page(params.key, params.requestedLoadSize) ?: emptyList()
            // The key advances by what arrived: key 30 with 10 items gives 40, while 4 items or a
            // failure give null and stop loading.
            callback.onResult(list, if (list.size < params.requestedLoadSize) null else params.key + list.size)
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Notification>) {}
    }

    companion object {
        const val PAGE_SIZE = 10
        const val NOTIFICATIONS = "notifications"
        const val K_APP_KEY = "YOUR_APP_KEY"
    }
}
