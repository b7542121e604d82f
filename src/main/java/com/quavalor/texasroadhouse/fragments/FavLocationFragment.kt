/*
 * Shows restaurant locations found by a location search, either as a list or on a map, and lets
 * the user pick one. onViewCreated builds a LocationPresenter and wires up the search field, the
 * settings link and the list/map toggle. refreshView sends the typed city and the activity's
 * coordinates to the presenter, which answers through searchLocationResult, showError or
 * showGenericError. Results are stored in locationList, fed to a FavLocationAdapter and then to
 * the map, whose onMapReady reads the same list. onResume either reuses results held by Engine,
 * starts a search when Engine reports GPS as enabled, or shows the no-location panel; onPause and
 * onDestroyView clear the held results and release the presenter.
 */
package com.quavalor.texasroadhouse.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.adapter.FavLocationAdapter
import com.quavalor.texasroadhouse.interfaces.ChooseFavLocationListener
import com.quavalor.texasroadhouse.model.LocationResponse
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.location.LocationPresenter
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine

import kotlinx.android.synthetic.main.fragment_locations.*

import javax.inject.Inject

class FavLocationFragment : BaseFragment(), LocationPresenter.LocationView, OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener {
    /**
     * Assigned in onViewCreated only after the API service is found; when the service is missing
     * that method returns early, so lifecycle code checks isInitialized before using it.
     */
    private lateinit var presenter: LocationPresenter
    /**
     * Holds the results currently shown; onMapReady and the map toggle read it, and it stays unset
     * until the first results arrive.
     */
    private lateinit var locationList:ArrayList<LocationResponse.Location>
    lateinit var app: MyApplication
    private lateinit var homeActivity: MainActivity
    /**
     * Read from the "hideNavigation" argument in onCreate; it stays false when there are no
     * arguments or the key is absent.
     */
    private var hideNavigation: Boolean = false
    private lateinit var adapter: FavLocationAdapter

    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Null until onMapReady runs; drawMarker dereferences it with !!, so markers can only be drawn
     * from inside onMapReady.
     */
    private var mMap: GoogleMap? = null
    /**
     * True while the map is showing instead of the list; setLocationVisibilityVisible reads it, so
     * a new search keeps whichever view the user last chose.
     */
    private var areMapsSelected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException under any other activity; the rest of the fragment relies on
        // homeActivity for progress, navigation and dialogs.
        homeActivity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            hideNavigation = it.getBoolean("hideNavigation")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_locations, container, false)
    }

    override fun onSuccessUpdateLocation(favLocation: Int, locationName: String) {
        homeActivity.presenter.dismissProgress()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        val engine = Engine()
        engine.clearSearchRestaurants()
        // onViewCreated may have returned before creating the presenter, which is why this check
        // is needed.
        if (this::presenter.isInitialized) {
            presenter.onDestroy()
        }
        homeActivity.presenter.dismissProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setFonts()
        val service = homeActivity.app?.myComponent?.getNSRApiService()
        // Without a service the app is restarted, and the rest of the setup, including the
        // presenter and all listeners, is skipped.
        if (service == null) {
            homeActivity.restartApp()
            return
        }
        presenter = LocationPresenter(this, service)
        app = homeActivity.application as MyApplication

        homeActivity.app?.myComponent?.inject(this)

        // Returning false leaves the editor action to its default handling after the search has
        // started.
        edit_location.setOnEditorActionListener { _, _, _ ->
            refreshView()
            false
        }

        text_no_location_second.setOnClickListener {
            val mIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)

            startActivity(mIntent)
        }

        // a tap on the left drawable of the field starts the search
        edit_location.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // totalPaddingLeft covers the left padding plus the compound drawable. With 16px
                // of padding and a 44px icon, a release at x=40 runs the search and consumes the
                // event, while one at x=100 falls through to normal text editing.
                if (event.x <= edit_location.totalPaddingLeft) {
                    refreshView()
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        mapStores.setOnClickListener {
            // This if has no braces and governs the whole if/else below it, so the toggle does
            // nothing until at least one result has loaded.
            if(this::locationList.isInitialized && locationList.size > 0)
            if (!areMapsSelected) {
                mapLayout.visibility = View.VISIBLE
                recyclerViewLocation.visibility = View.INVISIBLE
                descText.visibility = View.GONE
                mapStores.setImageResource(R.drawable.list_stores_icon)
                areMapsSelected = true
            } else {
                mapLayout.visibility = View.INVISIBLE
                recyclerViewLocation.visibility = View.VISIBLE
                descText.visibility = View.VISIBLE
                mapStores.setImageResource(R.drawable.map_stores)
                areMapsSelected = false
            }
        }


    }

    private fun setFonts() {

        AppFont.setPageTitleFont(requireView().findViewById(R.id.text_page_title))
        AppFont.setFieldFont(requireView().findViewById(R.id.edit_location))
        AppFont.setFavLocationDescText(requireView().findViewById(R.id.descText))
        AppFont.setNoLocationText(requireView().findViewById(R.id.text_no_location_first))
        AppFont.setNoLocationTextBold(requireView().findViewById(R.id.text_no_location_second))
        AppFont.setNoLocationText(requireView().findViewById(R.id.text_no_location_third))

    }

    override fun onResume() {
        super.onResume()


        if (hideNavigation) {
            homeActivity.hideNavigation()
        } else {
            homeActivity.onNavigationIconChange(true)
        }

        val engine = Engine()

        // load restaurants fetched in search
        if (engine.searchRestaurants.isNotEmpty()) {


            // Reuses results already held by Engine without a network call, then builds the list
            // and map the same way searchLocationResult does.
            locationList = engine.searchRestaurants
            homeActivity.presenter.dismissProgress()
            setLocationVisibilityVisible()
            recyclerViewLocation.layoutManager =
                    LinearLayoutManager(activity!!.applicationContext)
            adapter =
                    FavLocationAdapter(
                            locationList,
                            activity!!.applicationContext,
                            object : ChooseFavLocationListener {
                                override fun onLocationChoose(data: LocationResponse.Location) {
                                    // Unlike the listener in searchLocationResult, this one shows
                                    // progress before handing the choice to the activity.
                                    homeActivity.presenter.showProgress()
                                    homeActivity.onChoosenLocation(data)
                                }
                            }
                    )
            recyclerViewLocation.adapter = adapter
            val fragment: SupportMapFragment =
                    childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
            // The cast fails if R.id.map holds anything other than a SupportMapFragment;
            // getMapAsync later calls onMapReady, by which point locationList is already set.
            fragment.getMapAsync(this)

        } else {

            val engine = Engine()
            // A search starts only when GPS is enabled; otherwise the no-location panel appears,
            // and its second line opens the location settings.
            if (engine.checkEnableGPS(homeActivity)) {
                setLocationVisibilityVisible()
                refreshView()

            } else {
                setLocationVisibilityGone()

            }

        }
    }

    /**
     * Shows the no_location panel and hides the list, the map and the toggle button.
     */
    private fun setLocationVisibilityGone() {
        no_location.visibility = LinearLayout.VISIBLE
        descText.visibility = TextView.INVISIBLE
        mapStores.visibility = View.INVISIBLE
        recyclerViewLocation.visibility = View.GONE
        mapLayout.visibility = View.GONE
    }
    /**
     * Hides the no-location panel and shows either the map or the list, as areMapsSelected says.
     */
    private fun setLocationVisibilityVisible() {
        no_location.visibility = LinearLayout.GONE
        mapStores.visibility = View.VISIBLE
        if (areMapsSelected) {
            mapLayout.visibility = View.VISIBLE
            descText.visibility = View.GONE
            recyclerViewLocation.visibility = View.GONE
        } else {
            mapLayout.visibility = View.GONE
            descText.visibility = View.VISIBLE
            recyclerViewLocation.visibility = View.VISIBLE
        }
    }
    private fun refreshView() {
        val engine = Engine()
        if (engine.isNetworkAvailable(homeActivity)) {
            homeActivity.presenter.showProgress()
            val apiRouteHeader = getString(R.string.ApiCall_Location)
            val cityName = edit_location.text.toString()
            // The !! throws if the activity has no coordinates yet; this method always sends them
            // together with the typed city, which may be empty.
            val lat = homeActivity.getLatLongObj!!.latitude
            val lng = homeActivity.getLatLongObj!!.longitude
            presenter.searchForLocation(apiRouteHeader, cityName, lat, lng)

        } else {
            engine.showMsgDialog(
                getString(R.string.app_name),
                getString(R.string.text_error_network_connection),
                homeActivity
            )
        }
    }

    override fun onPause() {
        super.onPause()
        val engine = Engine()
        // Results held by Engine are dropped whenever the fragment leaves the foreground.
        engine.clearSearchRestaurants()
        homeActivity.presenter.dismissProgress()
        if (this::presenter.isInitialized) {
            presenter.onDestroy()
        }

    }


    override fun searchLocationResult(restaurants: ArrayList<LocationResponse.Location>) {
        // locationList is replaced before getMapAsync, so onMapReady draws these results and not
        // older ones.
        locationList = restaurants

        homeActivity.presenter.dismissProgress()
        setLocationVisibilityVisible()
        recyclerViewLocation.layoutManager =
            LinearLayoutManager(activity!!.applicationContext)

        adapter =
            FavLocationAdapter(
                restaurants,
                activity!!.applicationContext,
                object : ChooseFavLocationListener {
                    override fun onLocationChoose(data: LocationResponse.Location) {
                        homeActivity.onChoosenLocation(data)
                    }
                }
            )
        recyclerViewLocation.adapter = adapter
        val fragment: SupportMapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        fragment.getMapAsync(this)

    }


    /**
     * Reads locationList[0], so it needs at least one result. In the shown code the map is
     * requested only after locationList has been assigned.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
        // Removes markers from any earlier result set, since onMapReady runs again after each
        // search.
        mMap!!.clear()

        val myLat = locationList[0].latitude
        val myLong = locationList[0].longitude
        val latLng = LatLng(myLat, myLong)
        // The camera centres on the first result only and then zooms to level 10. With three
        // results, for example, the view starts at result 0 and three markers are added.
        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        mMap!!.animateCamera(CameraUpdateFactory.zoomTo(10f))
        for (i in 0 until locationList.size) {


            val lat = locationList[i].latitude
            val lng = locationList[i].longitude
            drawMarker(LatLng(lat, lng), locationList[i])
        }

        mMap!!.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View? {
                // Returning null keeps the default info window frame and asks getInfoContents for
                // what goes inside it.
                return null
            }

            override fun getInfoContents(marker: Marker): View {
                val info = LinearLayout(homeActivity)
                info.orientation = LinearLayout.VERTICAL
                val title = TextView(homeActivity)
                title.setTextColor(Color.BLACK)
                title.gravity = Gravity.CENTER
                title.setTypeface(null, Typeface.BOLD)
                title.text = marker!!.title
                // The snippet joins address, phone and status with newlines, and a plain TextView
                // shows each on its own line.
                val snippet = TextView(homeActivity)
                snippet.setTextColor(Color.GRAY)
                snippet.text = marker!!.snippet
                info.addView(title)
                info.addView(snippet)
                return info
            }

        })
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        if (marker!!.isInfoWindowShown) {
            marker!!.hideInfoWindow()
        } else {
            marker!!.showInfoWindow()
        }
        return true
    }

    private fun drawMarker(point: LatLng, modal: LocationResponse.Location) {
        val restaurantStatus: String
        // Open restaurants show today's opening and closing hours in the restaurantStatus format;
        // closed ones show the ClosedToday text instead.
        if (modal.is_open) {
            restaurantStatus = getString(
                R.string.restaurantStatus, modal.today_open_hour.open_at, modal.today_open_hour.close_at
            )
        } else {
            restaurantStatus = getString(R.string.ClosedToday)
        }

        // Creating an instance of MarkerOptions
        val markerOptions = MarkerOptions().title(
            modal.name
        )
            .snippet(
                modal.address + "\n" + modal.phone_number + "\n" + restaurantStatus
            )
            .position(point)


        // Adding marker on the Google Map
        mMap!!.addMarker(markerOptions)

    }

    override fun showError(error: String) {

        homeActivity.presenter.dismissProgress()
        // An empty message from the presenter is replaced with the NoLocationFound text, so the
        // dialog is never blank.
        if (error.isEmpty()) {
            val engine = Engine()
            engine.showMsgDialog(getString(R.string.app_name), getString(R.string.NoLocationFound), homeActivity)
        } else {
            val engine = Engine()
            engine.showMsgDialog(getString(R.string.app_name), error, homeActivity)
        }

    }

    override fun showGenericError() {


        homeActivity.presenter.dismissProgress()
        val engine = Engine()
        // Failures without a message show the handle_blank_pop_up text after progress is
        // dismissed.
        engine.showMsgDialog(getString(R.string.app_name), getString(R.string.handle_blank_pop_up), homeActivity)
    }

    override fun unauthorized(message:String) {

    }
}
