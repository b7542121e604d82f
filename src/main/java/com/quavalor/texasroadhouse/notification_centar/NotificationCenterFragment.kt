/*
 * Shows the user's notifications as a paged list that can be refreshed by swiping, and opens each
 * notification according to its type. onCreate gets the ApiService and builds the presenter.
 * onCreateView creates the ViewModel, and onViewCreated wires the list to the ViewModel's
 * LiveData. Load results come back through the GetNotification and NotificationView callbacks.
 * Clicking an unread item first goes through the presenter's seen request, and its success
 * callback routes the item the same way a read item is routed. The host activity's progress
 * indicator is dismissed in the success and failure callbacks.
 */
package com.quavalor.texasroadhouse.notification_centar

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.adapter.NotificationAdapter
import com.quavalor.texasroadhouse.fragments.rewards.RewardsFragment
import com.quavalor.texasroadhouse.interfaces.GetNotification
import com.quavalor.texasroadhouse.interfaces.NotificationClickInterface
import com.quavalor.texasroadhouse.model.Notification
import com.quavalor.texasroadhouse.model.NotificationSeenResponse
import com.quavalor.texasroadhouse.pushnotification.NotificationTypes
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import javax.inject.Inject

class NotificationCenterFragment : BaseFragment(), GetNotification, NotificationClickInterface, NotificationPresenter.NotificationView {

    lateinit var viewModel: ViewModelNotification
    lateinit var presenter: NotificationPresenter
    lateinit var seenInterface: GetNotification
    /**
     * Nullable because the component may not supply a service; a null value restarts the app in
     * onCreate, while later uses unwrap it with !!.
     */
    var apiService: ApiService? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private lateinit var homeActivity: MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onCreate reads homeActivity, so it must be set here first; the cast throws if the host
        // is not MainActivity.
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills sharedPreferences, which every auth token lookup below reads.
        homeActivity.app?.myComponent?.inject(this)
        apiService = homeActivity.app?.myComponent?.getNSRApiService()
        if (apiService == null) {
            homeActivity.restartApp()
        }else{
            // The presenter is created only when a service exists, and this fragment is its view
            // for the seen and error callbacks.
            presenter = NotificationPresenter(apiService!!,this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.notification_center_fragment, container, false)
        // Scoped to this fragment so the data survives configuration changes; it must exist before
        // onViewCreated calls initRoot.
        viewModel =  ViewModelProviders.of(this).get(ViewModelNotification::class.java)
        return root
    }

    private fun initRoot() {
        val mLayoutManager = LinearLayoutManager(homeActivity)
        requireView().findViewById<RecyclerView>(R.id.notifView).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.notifView).setHasFixedSize(true)

        // The same adapter instance receives both the initial list and every refreshed list.
        val b = NotificationAdapter(homeActivity,this)
        // The observer is bound to the fragment view's lifecycle. Each list
        // change shows progress, which is dismissed by onSuccessGetNotification or a failure
        // callback. A missing auth token throws here.
        viewModel.getData(Engine().getAuthToken(sharedPreferences)!!, apiService!!, this)?.observe(viewLifecycleOwner, object : Observer<PagedList<Notification>?> {
            override fun onChanged(pagedList: PagedList<Notification>?) {
                homeActivity.presenter.showProgress()
                b.submitList(pagedList)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.notifView).adapter = b

        // Each refresh asks the ViewModel for a new LiveData and observes it. Unlike the first
        // observer, this one shows no progress and only clears the spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // reload the notification list on swipe refresh
                viewModel.getData(Engine().getAuthToken(sharedPreferences)!!, apiService!!, this@NotificationCenterFragment)?.observe(viewLifecycleOwner, object : Observer<PagedList<Notification>?> {
                    override fun onChanged(pagedList: PagedList<Notification>?) {
                        b.submitList(pagedList)
                        // stop the refreshing indicator
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).isRefreshing = false
                    }
                })
            }
        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeContainer).setColorSchemeResources(
                android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_blue_bright)
    }

    /**
     * Runs after onCreateView, so requireView and viewModel are both ready for initRoot.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initRoot()
        setFonts()
    }

    private fun setFonts() {
        AppFont.setPageTitleFont(requireView().findViewById(R.id.text_title))
        AppFont.setNoRewardsFont(requireView().findViewById(R.id.txtNotifyMsg))
    }

    override fun onPause() {
        super.onPause()
        // presenter.onDestroy runs here and again in onDestroy, so it is called whenever the
        // fragment leaves the foreground.
        presenter.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        seenInterface = this
        homeActivity.onNavigationIconChange(true)
    }

    /**
     * Receives the type string and notification captured at click time. A null notification opens
     * nothing. A MESSAGE needs both title and text, otherwise nothing opens. Every other type goes
     * to redirectAccordingType.
     */
    override fun onSuccessNotificationSeen(response: NotificationSeenResponse, type: String, notification: Notification?) {
        homeActivity.presenter.dismissProgress()
        if (notification != null) {
            if (type == NotificationTypes.MESSAGE.type) {
                if (notification.message_title != null) {
                    var fragment: BaseFragment? = null
                    if (notification.notification_text != null) {
                        fragment = getFragment(notification.message_title!!, notification.notification_text!!)
                    }
                    if (fragment != null) {
                        homeActivity.openFragment(fragment, AppConstants.TAG_ONLINE_ORDER)
                    }
                }
            } else {
                redirectAccordingType(type, notification.message_url)
            }
        }
    }

    /**
     * Swaps the list for the empty message. For example, 0 shows txtNotifyMsg and hides the whole
     * swipe container, so swiping is unavailable; 5 shows the list and hides the message.
     */
    override fun onSuccessGetNotification(pagedListSize: Int) {
        homeActivity.presenter.dismissProgress()
        if (pagedListSize == 0) {
            requireView().findViewById<TextView>(R.id.txtNotifyMsg).visibility = View.VISIBLE
            requireView().findViewById<ViewGroup>(R.id.swipeContainer).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.txtNotifyMsg).visibility = View.GONE
            requireView().findViewById<ViewGroup>(R.id.swipeContainer).visibility = View.VISIBLE
        }
    }

    /**
     * Treats a failed load like an empty one and also shows the generic error dialog.
     */
    override fun onFailureGetNotification() {
        requireView().findViewById<TextView>(R.id.txtNotifyMsg).visibility = View.VISIBLE
        requireView().findViewById<ViewGroup>(R.id.swipeContainer).visibility = View.GONE
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.GenericError), homeActivity)
    }

    override fun onNotificationItemClick(notification: Notification) {
        // The type is compared as text against the NotificationTypes values here and in both
        // routing paths.
        val type = notification.type.toString()
        // unread: mark as seen first, the seen callback then opens it
        if (notification.notification_read_status != null && !notification.notification_read_status!!) {
            homeActivity.presenter.showProgress()
            if (notification.notification_id != null) {
                // The id is converted with toInt, and the type and notification are passed along
                // so the seen callback can route them.
                presenter.notificationSeen(notification.notification_id!!.toInt(), Engine().getAuthToken(sharedPreferences)!!, type,notification)
            }
        } else {
            // Same routing as onSuccessNotificationSeen, including the TAG_ONLINE_ORDER tag used
            // when opening message details.
            if (type == NotificationTypes.MESSAGE.type) {
                if (notification.message_title != null) {
                    var fragment: BaseFragment? = null
                    if (notification.notification_text != null) {
                        fragment = getFragment(notification.message_title!!, notification.notification_text!!)
                    }
                    if (fragment != null) {
                        homeActivity.openFragment(fragment, AppConstants.TAG_ONLINE_ORDER)
                    }
                }
            } else {
                redirectAccordingType(type, notification.message_url)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * Types other than POINTS, REWARDS and URL fall through without any action.
     */
    private fun redirectAccordingType(type: String, messageUrl: String?) {
        when {
            (type == NotificationTypes.POINTS.type) || (type == NotificationTypes.REWARDS.type) -> {
                homeActivity.openFragment(RewardsFragment(), AppConstants.TAG_REWARDS)
            }
            type == NotificationTypes.URL.type -> {
                // A null or empty URL opens nothing.
                if (messageUrl != null && messageUrl.isNotEmpty()) {
                    var url = messageUrl
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url
                    val uri = Uri.parse(url)
                    // ACTION_VIEW lets the system choose an app to open the URI.
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Builds a new detail fragment on each call, with the title and message passed under the
     * notifyTitle and notifyMessage argument keys.
     */
    private fun getFragment(title: String, message: String): BaseFragment {
        val b = Bundle()
        val fragment = DetailNotificationMessage()
        b.putString("notifyTitle", title)
        b.putString("notifyMessage", message)
        fragment.arguments = b
        return fragment
    }

    /**
     * Presenter error path: same visible result as onFailureGetNotification.
     */
    override fun showGenericError() {
        requireView().findViewById<TextView>(R.id.txtNotifyMsg).visibility = View.VISIBLE
        requireView().findViewById<ViewGroup>(R.id.swipeContainer).visibility = View.GONE
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.GenericError), homeActivity)
    }

    override fun showError(error: String) {

    }

}
