/*
 * Shows the location saved in shared preferences: its name, address, phone and weekly opening
 * hours, plus buttons that open a map route or the phone dialer. onAttach stores the host
 * MainActivity, onViewCreated injects the preferences through that activity's component and styles
 * and wires the views, and onResume reloads the saved location and fills every text field. onClick
 * reads the savedLocation loaded by onResume, so clicking before onResume has run only reaches the
 * empty catch. Failures in the map or dial action are swallowed silently.
 */
package com.quavalor.texasroadhouse.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.SavedLocation
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine
import java.text.SimpleDateFormat
import javax.inject.Inject

class StoreInfoFragment : BaseFragment(), View.OnClickListener {
    lateinit var homeActivity: MainActivity
    /**
     * Reassigned on each onResume from the preferences, and read by onClick to build the map and
     * dial URIs.
     */
    private lateinit var savedLocation: SavedLocation
    @Inject
    lateinit var mySharedPreferences: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_store_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Has to run before onResume reads mySharedPreferences; homeActivity is already set here
        // because onAttach comes earlier in the lifecycle.
        homeActivity.app?.myComponent?.inject(this)
        setFontView()
        setListeners()
    }

    private fun setFontView() {
        AppFont.setPageTitleFont(requireView().findViewById(R.id.text_page_si_activity_title))
        AppFont.setLocationNameStoreInfoFont(requireView().findViewById(R.id.restaurantName_si))
        AppFont.setLocationStoreInfoDetailTitleFont(requireView().findViewById(R.id.callUsTitle))
        AppFont.setLocationStoreInfoDetailTitleFont(requireView().findViewById(R.id.hoursTitle))
        AppFont.setLocationStoreInfoFont(requireView().findViewById(R.id.restaurantAddress), false)
        AppFont.setLocationStoreInfoFont(requireView().findViewById(R.id.callUsValue), true)
        AppFont.setStoreInfoOperatingDayFont(requireView().findViewById(R.id.monValue), true)
    }

    private fun setListeners() {
        requireView().findViewById<ImageView>(R.id.mapBtn_storeInfo).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.callBtn_storeInfo).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mapBtn_storeInfo -> {
                try {
                    // Builds a route from the activity's current coordinates (saddr) to the saved
                    // store (daddr). A null getLatLongObj throws at the !! and ends in the empty
                    // catch, so no map opens.
                    val url = "http://maps.google.com/maps?saddr=" + homeActivity.getLatLongObj!!.latitude.toString() + "," + homeActivity.getLatLongObj!!.longitude.toString() + "&daddr=" + savedLocation.latitude + "," + savedLocation.longitude
                    val intent = Intent(Intent.ACTION_VIEW,
                            Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                }
            }
            R.id.callBtn_storeInfo -> {
                try {
                    // ACTION_DIAL only puts the number into the dialer, and the user still places
                    // the call.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + savedLocation.restaurantPhone))
                    startActivity(intent)
                } catch (e: Exception) {
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(true)
        savedLocation = Engine().getSavedLocationData(mySharedPreferences)
        requireView().findViewById<TextView>(R.id.restaurantName_si).text = savedLocation.restaurantName
        // The street goes on one line and "city, state zip" on the next. A null state is turned
        // into the text "null" by toString before it reaches convertState.
        requireView().findViewById<TextView>(R.id.restaurantAddress).text = savedLocation.restaurantAddress +
                "\n" +
                savedLocation.city +
                ", " +
                Engine().convertState(savedLocation.state.toString()) +
                " " +
                savedLocation.zip
        // Strips brackets, spaces and dashes, so "(555) 123-4567" becomes "5551234567", which the
        // regex below shows as "555-123-4567". With fewer than ten digits the regex finds no match
        // and the digits are shown unformatted.
        val mobileCallUs: String? = savedLocation.restaurantPhone?.replace("(", "")
                ?.replace(")", "")?.replace(" ", "")
                ?.replace("-", "")

        // Shows the bare digits as XXX-XXX-XXXX
        requireView().findViewById<TextView>(R.id.callUsValue).text = mobileCallUs?.replace("([0-9]{3})([0-9]{3})([0-9]{4})".toRegex(), "$1-$2-$3")
        // A day missing from Engine().list keeps its empty string, which leaves a blank line in
        // the hours text.
        var monday = ""
        var tuesday = ""
        var wednesday = ""
        var thursday = ""
        var friday = ""
        var saturday = ""
        var sunday = ""
        for (operatingDay in Engine().list) {
            val day = operatingDay.day_of_week
            val openTime = operatingDay.open_at.replace(" ", "")
            val closeTime = operatingDay.close_at.replace(" ", "")
            // Parses compact times such as "11:00AM" (the spaces were removed above) and shows
            // them as "11:00 AM", with the AM/PM marker taken from the default locale.
            val formatter = SimpleDateFormat("hh:mma")
            val formatter1 = SimpleDateFormat("h:mm a")
            var openDate: String = openTime
            // If parsing fails, the space-stripped raw text is kept, so an unexpected format is
            // still shown as it came.
            try {
                openDate = formatter1.format(formatter.parse(openTime))
            } catch (e: Exception) {
            }
            var closeDate: String = closeTime
            try {
                closeDate = formatter1.format(formatter.parse(closeTime))
            } catch (e: Exception) {
            }
            // day_of_week runs from 0 for Sunday to 6 for Saturday, and any other value is
            // ignored. When two entries share a day, the later one overwrites the earlier.
            when (day) {
                0 -> {
                    sunday = "SUN: " + openDate + " - " + closeDate
                }
                1 -> {
                    monday = "MON: " + openDate + " - " + closeDate
                }
                2 -> {
                    tuesday = "TUE: " + openDate + " - " + closeDate
                }
                3 -> {
                    wednesday = "WED: " + openDate + " - " + closeDate
                }
                4 -> {
                    thursday = "THU: " + openDate + " - " + closeDate
                }
                5 -> {
                    friday = "FRI: " + openDate + " - " + closeDate
                }
                6 -> {
                    saturday = "SAT: " + openDate + " - " + closeDate
                }
            }
        }
        // Lines are always ordered Monday first and Sunday last, whatever order the list has.
        requireView().findViewById<TextView>(R.id.monValue).text = monday + "\n" +
                tuesday + "\n" +
                wednesday + "\n" +
                thursday + "\n" +
                friday + "\n" +
                saturday + "\n" +
                sunday

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        homeActivity = activity as MainActivity
    }
}
