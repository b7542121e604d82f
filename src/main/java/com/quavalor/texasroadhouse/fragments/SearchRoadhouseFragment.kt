/*
 * Search screen where the user finds restaurant locations by typing a query, uses the device
 * location, or goes to sign-in. Searches go to LocationPresenter, which answers through the
 * LocationView callbacks implemented here. Lifecycle order matters: onAttach caches the activity,
 * onCreate reads the hideNavigation argument, injects dependencies and builds the presenter, and
 * only then does onViewCreated wire the views. A result list opens FavLocationFragment, and
 * choosing a location either updates the user profile or redirects when there is no auth token.
 * Every callback and lifecycle exit dismisses the activity's progress indicator.
 */
package com.quavalor.texasroadhouse.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.interfaces.RedirectListener
import com.quavalor.texasroadhouse.model.LocationResponse
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.location.LocationPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine

import java.util.ArrayList

import javax.inject.Inject

/**
 * Acts as the presenter's LocationView and as the click handler for both buttons wired in
 * setListeners.
 */
class SearchRoadhouseFragment : BaseFragment(), LocationPresenter.LocationView, View.OnClickListener {

    lateinit var homeActivity: MainActivity
    private lateinit var presenter: LocationPresenter
    lateinit var app: MyApplication
    /**
     * Read from the "hideNavigation" argument and false when absent. It picks the navigation mode
     * in onResume, hides the join button, and is passed on to FavLocationFragment.
     */
    private var hideNavigation: Boolean = false
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Uses requireView, so it must run from onViewCreated or later, never before the view exists.
     */
    private fun setFontView() {
        val txtSubTitle = requireView().findViewById<TextView>(R.id.subtitle)
        AppFont.setSearchFavLocationSubtitle(txtSubTitle)

        val editLocation = requireView().findViewById<EditText>(R.id.edit_location)
        AppFont.setFieldFont(editLocation)

        val txtFavLocation = requireView().findViewById<TextView>(R.id.useYourLocationText)
        AppFont.setSearchFavLocationSubtitle(txtFavLocation)
    }

    private fun setListeners() {
        requireView().findViewById<LinearLayout>(R.id.useYourLocationBtn).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.joinClubBtn).setOnClickListener(this)
    }

    /** Called after webservice call for Get Location  */
    override fun searchLocationResult(restaurants: ArrayList<LocationResponse.Location>) {
        // Closes the progress indicator opened when the search started in onViewCreated.
        homeActivity.presenter.dismissProgress()
        Engine().searchRestaurants = restaurants
        // Wrapping with getFragment lets the result screen inherit this screen's hideNavigation
        // flag.
        homeActivity.presenter.openFragment(
            getFragment(FavLocationFragment(), hideNavigation),
            AppConstants.TAG_SIGN_FAV_LOCATION
        )
    }

    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        // An empty server message falls back to the local "no location found" text; otherwise the
        // server's own text is shown.
        if (error.length == 0) {
            Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.NoLocationFound), homeActivity)
        } else {
            Engine().showMsgDialog(getString(R.string.app_name), error, homeActivity)
        }
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(
            getString(R.string.app_name),
            getString(R.string.handle_blank_pop_up),
            homeActivity
        )
    }

    override fun unauthorized(message: String) {
        homeActivity.presenter.dismissProgress()
        // Stored session data is cleared before any dialog, and with an empty message no dialog
        // appears at all.
        Engine().clearDataAfterLogOut(sharedPreferences)
        if (message.isNotEmpty()) {
            Engine().showMsgDialogGetInfo(getString(R.string.app_name), message, activity!!, true)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.joinClubBtn -> homeActivity.presenter.openFragment(MainLoginFragment(), AppConstants.TAG_SIGN)
            R.id.useYourLocationBtn -> {
                // The fragment opens only when checkAndRequestPermissions returns true; otherwise
                // this click does nothing further here.
                if (Engine().checkAndRequestPermissions(homeActivity)) {
                    openFavLocationFragment()
                }
            }
        }
    }

    // Method to Open Fragment to Show List of all Fav Locations
    fun openFavLocationFragment() {
        // Unlike the search result path, no arguments bundle is attached, so the opened fragment
        // gets no hideNavigation flag.
        homeActivity.presenter.openFragment(FavLocationFragment(), AppConstants.TAG_SIGN_FAV_LOCATION)
    }

    /**
     * Replaces any existing arguments with a new bundle holding only the flag and returns the same
     * instance, e.g. getFragment(f, true) gives f with hideNavigation=true.
     */
    fun getFragment(fragment: BaseFragment, hideNavigation: Boolean): BaseFragment {
        val args = Bundle()
        args.putBoolean("hideNavigation", hideNavigation)
        fragment.arguments = args
        return fragment
    }

    /********* Call to update fav location for user  */
    fun onFavLocationChoosed(data: LocationResponse.Location) {
        val authToken = Engine().getAuthToken(sharedPreferences)
        // A non-empty token means a signed-in user, whose profile is updated on the server. An
        // empty token stores the id in Engine and asks the host to redirect.
        if (authToken!!.isNotEmpty()) {
            if (Engine().isNetworkAvailable(homeActivity)) {
                homeActivity.presenter.showProgress()
                presenter.updateUserProfile(
                    getString(R.string.ApiCall_updateProfile),
                    authToken,
                    data.id,
                    data.app_display_text,
                    sharedPreferences
                )
            } else {
                Engine().showMsgDialog(
                    getString(R.string.app_name),
                    getString(R.string.text_error_network_connection),
                    homeActivity
                )
            }
        } else {
            // The cast on the next line requires the hosting context to implement
            // RedirectListener.
            Engine().favId = data.id
            (context as RedirectListener).redirectTo(false)
        }

    }

    override fun onSuccessUpdateLocation(favLocation: Int, locationName: String) {
        homeActivity.presenter.dismissProgress()
        // After a successful update, the screen returns to the previous back-stack entry. The
        // location id and name passed in are not used.
        homeActivity.supportFragmentManager.popBackStack()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Cached here because onAttach runs before onCreate, and onCreate and every callback reach
        // the activity through this field.
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            try {
                // A missing key yields false, so hideNavigation keeps its default.
                hideNavigation = arguments!!.getBoolean("hideNavigation")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        app = homeActivity.application as MyApplication
        // Injection must come before sharedPreferences is read in onFavLocationChoosed or
        // unauthorized.
        app.myComponent.inject(this)
        val nsrApiService = app.myComponent.getNSRApiService()
        // The presenter exists only after onCreate, which is why onPause and onDestroy check
        // isInitialized first.
        presenter = LocationPresenter(this,nsrApiService)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_search_roadhouse, container, false)

    override fun onResume() {
        super.onResume()
        // Normally the navigation icon is updated; when hidden, the activity's navigation is
        // removed instead.
        if (!hideNavigation) {
            homeActivity.onNavigationIconChange(true)
        } else {
            homeActivity.hideNavigation()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::presenter.isInitialized) {
            // The presenter's onDestroy runs on every pause, not only at destruction, and runs
            // again in onDestroy.
            presenter.onDestroy()
        }
        homeActivity.presenter.dismissProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        homeActivity.presenter.dismissProgress()
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        homeActivity.presenter.dismissProgress()
        setFontView()
        setListeners()
        // Any editor action sends the field text plus the activity's latitude and longitude, so
        // getLatLongObj must already be set.
        requireView().findViewById<EditText>(R.id.edit_location).setOnEditorActionListener { _, _, _ ->
            if (Engine().isNetworkAvailable(homeActivity)) {
                homeActivity.presenter.showProgress()
                presenter.searchForLocation(
                    getString(R.string.ApiCall_Location),
                    requireView().findViewById<EditText>(R.id.edit_location).text.toString(),
                    homeActivity.getLatLongObj!!.latitude,
                    homeActivity.getLatLongObj!!.longitude
                )

            } else {
                Engine().showMsgDialog(
                    getString(R.string.app_name),
                    getString(R.string.text_error_network_connection),
                    homeActivity
                )
            }
            // Returning false leaves the action unconsumed, so default editor handling still runs.
            false
        }
        // The join button is hidden whenever navigation is hidden.
        requireView().findViewById<ImageView>(R.id.joinClubBtn).visibility = if(hideNavigation) View.GONE else View.VISIBLE
    }

}
