/*
 * Lists restaurant locations near the user, fetched through a LocationPresenter that onCreate
 * builds from the host MainActivity's API service. Each time the fragment resumes, it checks
 * whether GPS is enabled. If it is, the list is shown and a search runs with the search-field text
 * and the activity's current coordinates; if not, a panel linking to the location settings is
 * shown. The presenter answers through the LocationView callbacks, which dismiss the activity's
 * progress indicator and then either bind a LocationsAdapter or show a message dialog.
 * homeActivity is assigned in onAttach, and every later lifecycle step depends on it.
 */
package com.quavalor.texasroadhouse.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.adapter.LocationsAdapter
import com.quavalor.texasroadhouse.interfaces.CallLocationListener
import com.quavalor.texasroadhouse.interfaces.MapLocationListener
import com.quavalor.texasroadhouse.model.LocationResponse
import com.quavalor.texasroadhouse.retrofit.ApiService
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.location.LocationPresenter
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine

class LocationsFragment : BaseFragment(), LocationPresenter.LocationView {
    /**
     * Holds the most recent search result. Being lateinit, reading it before the first
     * searchLocationResult throws.
     */
    lateinit var locationList: ArrayList<LocationResponse.Location>
    lateinit var adapter: LocationsAdapter
    /**
     * Stays uninitialized when onCreate returns early, which is why onDestroyView and onPause
     * check isInitialized before using it.
     */
    private lateinit var presenter: LocationPresenter
    private lateinit var homeActivity:MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is any other activity. onCreate runs after onAttach, so
        // homeActivity is set before anything else reads it.
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the app, its component or the service is null, the run block restarts the app and
        // returns before presenter is assigned.
        val component: ApiService = homeActivity.app?.myComponent?.getNSRApiService() ?: run {
            // no API service available: restart the app
            homeActivity.restartApp()
            return
        }
        presenter =  LocationPresenter(this, component)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_locations, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onPause has usually already called presenter.onDestroy, so onDestroy can be called twice
        // per lifecycle.
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        // Hides any progress indicator left by a search that had not answered yet.
        homeActivity.presenter.dismissProgress()
    }

    override fun onPause() {
        super.onPause()
        homeActivity.presenter.dismissProgress()
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(false)
        val appData: Engine = Engine()
        // onResume comes after onViewCreated, so requireView inside the visibility helpers and
        // refreshView finds the inflated layout.
        if (appData.checkEnableGPS(homeActivity)) {
            setLocationVisibilityVisible()
            // show list
            refreshView()
        } else {
            //hide list
            setLocationVisibilityGone()
        }

    }

    override fun onSuccessUpdateLocation(favLocation: Int, locationName: String) {
       homeActivity.presenter.dismissProgress()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setFonts()

        // Any editor action on the search field starts a new search. Returning false leaves the
        // action unconsumed, so the default handling still runs.
        requireView().findViewById<EditText>(R.id.edit_location).setOnEditorActionListener { _, _, _ ->
            refreshView()
            return@setOnEditorActionListener false
        }

        // Opens the system location settings. When the user comes back, onResume checks GPS again.
        requireView().findViewById<TextView>(R.id.text_no_location_second).setOnClickListener{
            //ask user to activate GPS
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
        }

        var recyclerView: RecyclerView =
            requireView().findViewById<RecyclerView>(R.id.recyclerViewLocation)
        // Initial state shows the list and hides the map layout; nothing in this class shows
        // mapLayout again.
        recyclerView.setVisibility(View.VISIBLE)
        var mapLayout: RelativeLayout = requireView().findViewById<RelativeLayout>(R.id.mapLayout)
        mapLayout.setVisibility(View.GONE)
    }

    override fun searchLocationResult(restaurants: ArrayList<LocationResponse.Location>) {
        locationList = restaurants
        //dismiss progress bar
        homeActivity.presenter.dismissProgress()

        setLocationVisibilityVisible()
        // The layout manager and adapter are replaced on every result. activity!! throws if the
        // fragment is detached when the callback arrives.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLocation).layoutManager =
            LinearLayoutManager(activity!!.applicationContext)
        adapter = LocationsAdapter(restaurants, activity!!.applicationContext, object : CallLocationListener{
            override fun onCallLocationChoose(data: LocationResponse.Location) {
                try {
                    // For example, phone_number 5551234 gives tel:5551234. ACTION_DIAL only fills
                    // in the dialer, and any exception, such as no dialer app, is dropped.
                    val call = "tel:" + data.phone_number
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(call))
                    startActivity(intent)
                } catch (e: Exception){

                }
            }
        },object : MapLocationListener{
            override fun onMapLocationChoose(data: LocationResponse.Location) {
                try {
                    // Builds the saddr and daddr query. For example, a user at 32.7,-97.1 and a
                    // restaurant at 33.0,-96.8 give saddr=32.7,-97.1&daddr=33.0,-96.8. If
                    // getLatLongObj is null, the resulting exception is caught and the tap does
                    // nothing.
                    val latestLatLong = (homeActivity.getLatLongObj!!.latitude.toString()+","+
                            homeActivity.getLatLongObj!!.longitude.toString()+"&daddr="+data.latitude+","
                            +data.longitude)
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.com/maps?saddr=$latestLatLong")
                    )
                    startActivity(intent)
                } catch (e: Exception){
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLocation).adapter = adapter

    }

    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        // An empty error string falls back to the NoLocationFound message; any other text is shown
        // as given.
        if (error.isEmpty()) {
            val appData: Engine = Engine()
            appData.showMsgDialog(
                getString(R.string.app_name),
                getString(R.string.NoLocationFound),
                homeActivity
            )
        } else {
            val appData: Engine = Engine()
            appData.showMsgDialog(getString(R.string.app_name), error, homeActivity)
        }
    }

    /**
     * Shows a fixed message instead of any text from the failure.
     */
    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        val appData: Engine = Engine()
        appData.showMsgDialog(
            getString(R.string.app_name),
            getString(R.string.handle_blank_pop_up),
            homeActivity
        )
    }

    override fun unauthorized(message: String) {

    }

    /**
     * Requires presenter to be initialized and homeActivity.getLatLongObj to be non-null, because
     * the !! here is outside any try. Without a network connection, only a dialog is shown and the
     * list is left as it was.
     */
    private fun refreshView() {
        val appData: Engine = Engine()
        if (appData.isNetworkAvailable(homeActivity)) {
            homeActivity.presenter.showProgress()
            // The query is read at call time, so an empty field sends an empty query along with
            // the coordinates.
            val query = requireView().findViewById<EditText>(R.id.edit_location).text.toString()
            presenter.searchForLocation(
                getString(R.string.ApiCall_Location),
                query,
                homeActivity.getLatLongObj!!.latitude,
                homeActivity.getLatLongObj!!.longitude
            )
        } else {
            val appData: Engine = Engine()
            appData.showMsgDialog(
                getString(R.string.app_name),
                getString(R.string.text_error_network_connection),
                homeActivity
            )
        }
    }
    private fun setFonts() {
        AppFont.setPageTitleFont(requireView().findViewById<TextView>(R.id.text_page_title))
        AppFont.setFieldFont(requireView().findViewById<EditText>(R.id.edit_location))
        AppFont.setFavLocationDescText(requireView().findViewById<TextView>(R.id.descText))
        AppFont.setNoLocationText(requireView().findViewById<TextView>(R.id.text_no_location_first))
        AppFont.setNoLocationTextBold(requireView().findViewById<TextView>(R.id.text_no_location_second))
        AppFont.setNoLocationText(requireView().findViewById<TextView>(R.id.text_no_location_third))
    }
    /**
     * Despite its name, makes the no-location panel visible, makes the description and map icon
     * INVISIBLE so they keep their space, and removes the list.
     */
    private fun setLocationVisibilityGone() {
        requireView().findViewById<LinearLayout>(R.id.no_location).setVisibility(View.VISIBLE)
        requireView().findViewById<TextView>(R.id.descText).setVisibility(View.INVISIBLE)
        requireView().findViewById<ImageView>(R.id.mapStores).setVisibility(View.INVISIBLE)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLocation)
            .setVisibility(View.GONE)
    }

    /**
     * Reverses setLocationVisibilityGone: hides the panel, description and map icon with GONE so
     * they take no space, and shows the list.
     */
    private fun setLocationVisibilityVisible() {
        requireView().findViewById<LinearLayout>(R.id.no_location).setVisibility(View.GONE)
        requireView().findViewById<TextView>(R.id.descText).setVisibility(View.GONE)
        requireView().findViewById<ImageView>(R.id.mapStores).setVisibility(View.GONE)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewLocation)
            .setVisibility(View.VISIBLE)
    }


}
