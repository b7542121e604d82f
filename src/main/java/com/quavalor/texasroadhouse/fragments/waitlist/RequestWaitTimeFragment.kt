/*
 * Lets a guest pick a party size and request a wait-time quote for the favorite location, then
 * opens the wait list screen with the quoted range. onResume disables the request button and asks
 * the presenter for the maximum party size. The presenter answers through initPartySize, which
 * fills the spinner and records the minimum advance time. Picking a size enables the button, and a
 * click sends waitQuote; onSuccessWaitQuote then picks a quote entry and either shows a message or
 * opens WaitListFragment. selectedPartySize and minimumAdvanceTime are shared by these callbacks
 * and reset on every resume, and the activity's progress indicator is shown before each request
 * and dismissed by the result and error callbacks.
 */
package com.quavalor.texasroadhouse.fragments.waitlist

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.model.CloudConnectValues
import com.quavalor.texasroadhouse.model.WaitQuoteResponse
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.ui.requestwaitlist.RequestWaitListPresenter
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.CustomTypefaceSpan
import com.quavalor.texasroadhouse.utilis.Engine

import javax.inject.Inject

class RequestWaitTimeFragment : BaseFragment(), RequestWaitListPresenter.RequestWaitListView,
        View.OnClickListener {

    /**
     * A fresh instance made on first use; a click sends a quote request only when its data is
     * non-null.
     */
    private val cloudConnectValues: CloudConnectValues by lazy { CloudConnectValues() }

    @Inject lateinit var mySharedPreferences: SharedPreferences
    /**
     * Set by the presenter in initPartySize and reset to 0 on each resume; onSuccessWaitQuote
     * refuses a quote whose minQuote plus siteOverride is below it.
     */
    private var minimumAdvanceTime: Int = 0
    private lateinit var presenter: RequestWaitListPresenter
    /**
     * The party size the quote is for, counted from 1: spinner position plus one.
     */
    private var selectedPartySize: Int = 0

    /**
     * Assigned in onAttach, so it is available from onCreate onward.
     */
    lateinit var homeActivity: MainActivity

    private fun createDropDownList(mSpinner: Spinner, items: Array<String>) {
        // items must end with the hint text, because getCount hides that last slot from the
        // dropdown.
        val adapter = object : ArrayAdapter<String>(activity!!, R.layout.custom_simple_spinner_item, items) {
            // The last item is only shown as the hint, not as a choice
            override fun getCount(): Int {
                return super.getCount() - 1
            }

            // Renders the closed spinner; when the position equals count, which is the hidden last
            // slot, the text is cleared and the item is shown as a hint in the lighter hint color.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val v = super.getView(position, convertView, parent)
                if (position == count) {
                    v.findViewById<TextView>(R.id.tvSpinnerValue).text = ""
                    v.findViewById<TextView>(R.id.tvSpinnerValue).hint = getItem(count)
                }
                // The font is loaded from assets on every call.
                val fontLight = Typeface.createFromAsset(activity!!.assets, "UniversLTPro-55Roman.otf")

                (v as TextView).typeface = fontLight
                v.setTextColor(Color.parseColor("#ffffff"))
                v.setHintTextColor(Color.parseColor("#cccccc"))
                // Screens with density below 2 get smaller text.
                if (resources.displayMetrics.density < 2) {
                    v.textSize = 14f
                } else {
                    v.textSize = 16f
                }
                return v
            }
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        try {
            mSpinner.adapter = adapter
        } catch (e: Exception) {

        }

        // Position count is one past the last visible choice, so the hint shows until a size is
        // picked; seven items give count 6 and select slot 6.
        mSpinner.setSelection(adapter.count)
    }

    private fun setFontView() {
        AppFont.setPageTitleFont(requireView().findViewById(R.id.text_page_request_wait_me_title))
        AppFont.setInstructionRequestWaitlist1Font(requireView().findViewById(R.id.text_instruction_request_waitlist1))
        AppFont.setInstructionRequestWaitlist1Font(requireView().findViewById(R.id.text_instruction_request_waitlist2))
    }

    private fun setListeners() {
        requireView().findViewById<ImageView>(R.id.btn_request_wait_time).setOnClickListener(this)
    }

    /**
     * Called by the presenter with the maximum party size. For example, partySize 6 gives seven
     * slots: "Party size - 1" to "Party size - 6" at 0 to 5 and the hint at 6, so six choices are
     * offered.
     */
    override fun initPartySize(partySize: Int, minAdvanceTime: Int) {
        homeActivity.presenter.dismissProgress()
        selectedPartySize = partySize
        minimumAdvanceTime = minAdvanceTime
        val b = arrayOfNulls<String>(partySize + 1)
        for (i in 0..partySize) {
            b[i] = "Party size -  " + (i + 1)
        }
        // The loop also wrote slot partySize; this overwrites it with the hint.
        b[partySize] = getString(R.string.edit_party_size_hint)
        createDropDownList(requireView().findViewById(R.id.spinner_party_size), b as Array<String>)
        val onSpinnerItemSelected = object : AdapterView.OnItemSelectedListener {
            // The spinner's initial selection is the hint, which fires this listener and keeps the
            // button disabled; any other position i stands for a party of i + 1.
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
                if (b[i] == getString(R.string.edit_party_size_hint)) {
                    Engine().setEnableButton(requireView().findViewById(R.id.btn_request_wait_time), false)
                } else {
                    val partySize = i + 1
                    Engine().setEnableButton(requireView().findViewById(R.id.btn_request_wait_time), true)
                    selectedPartySize = partySize
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }
        requireView().findViewById<Spinner>(R.id.spinner_party_size).onItemSelectedListener = onSpinnerItemSelected
    }

    /**
     * The host must be a MainActivity or the cast fails; this runs before onCreate, which relies
     * on homeActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.homeActivity = activity as MainActivity
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_request_wait_time -> {
                // When the data is null nothing is sent and no progress is shown.
                cloudConnectValues.data?.let { cloudConnectValue ->
                    homeActivity.presenter.showProgress()
                    presenter.waitQuote(cloudConnectValue.aoo_agm_root, Engine().getFavLocationCloudConnectSiteId(mySharedPreferences).toString(), cloudConnectValue.company_code)
                }
            } else -> {

            }
        }
    }

    /**
     * Injection fills mySharedPreferences. Without an API client the app is restarted and
     * presenter stays unassigned, which is why onPause and onDestroy check isInitialized.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeActivity.app?.myComponent?.inject(this)
        val apiClient = homeActivity.app?.myComponent?.getNSRApiService()
        if (apiClient == null) {
            homeActivity.restartApp()
            return
        } else {
            homeActivity.presenter.showProgress()
            presenter = RequestWaitListPresenter(this, apiClient)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_request_wait_time, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::presenter.isInitialized) {
            presenter.onDestroy()
        }
        homeActivity.presenter.dismissProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Calls the presenter's onDestroy and hides progress; onResume then asks for the maximum party
     * size again.
     */
    override fun onPause() {
        super.onPause()
        if (this::presenter.isInitialized) {
            presenter.onDestroy()
        }
        homeActivity.presenter.dismissProgress()
    }

    override fun onResume() {
        super.onResume()
        homeActivity.onNavigationIconChange(true)
        Engine().setEnableButton(requireView().findViewById(R.id.btn_request_wait_time), false)
        val singletonCloudConnectValues = Engine().getSelectedCloudConnectSettings()
        homeActivity.presenter.showProgress()
        // Cleared until initPartySize supplies new values and the user picks a size; the button
        // stays disabled meanwhile.
        selectedPartySize = 0
        minimumAdvanceTime = 0
        presenter.getMaxPartySize(
                singletonCloudConnectValues.aoo_agm_root,
                Engine().getFavLocationCloudConnectSiteId(mySharedPreferences).toString(),
                singletonCloudConnectValues.company_code)
    }

    /**
     * Takes the first entry, in response order, that covers the chosen size (a negative
     * maxPartySize means no upper bound) or starts above it. If minimumAdvanceTime exceeds
     * minQuote plus siteOverride, a message is shown. Otherwise WaitListFragment gets both bounds
     * rounded up to a multiple of five: minQuote 12 with siteOverride 4 gives 16, which becomes
     * 20. If no entry qualifies, nothing opens.
     */
    override fun onSuccessWaitQuote(response: WaitQuoteResponse) {
        homeActivity.presenter.dismissProgress()
        for (mWaitQuoteEntry in response.waitQuote.waitQuoteEntries) {
            val minPartySize = mWaitQuoteEntry.minPartySize
            val maxPartySize = mWaitQuoteEntry.maxPartySize
            if (minPartySize <= selectedPartySize && maxPartySize >= selectedPartySize
                    || selectedPartySize >= minPartySize && maxPartySize < 0) {
                if (minimumAdvanceTime > mWaitQuoteEntry.minQuote + mWaitQuoteEntry.siteOverride) {
                    Engine().showMsgDialog("", getString(R.string.txt_wait_3), activity!!)
                    return
                } else {
                    val waitListFragment = WaitListFragment()
                    waitListFragment.maxWaitTime = roundToNearestFive(mWaitQuoteEntry.maxQuote + mWaitQuoteEntry.siteOverride)
                    waitListFragment.minWaitTime = roundToNearestFive(mWaitQuoteEntry.minQuote + mWaitQuoteEntry.siteOverride)
                    waitListFragment.numberInParty = selectedPartySize
                    homeActivity.presenter.openFragment(waitListFragment, AppConstants.TAG_WAIT_LIST)
                    return
                }
            } else if (selectedPartySize < minPartySize) {

                if (minimumAdvanceTime > mWaitQuoteEntry.minQuote + mWaitQuoteEntry.siteOverride) {
                    Engine().showMsgDialog("", getString(R.string.txt_wait_3), activity!!)
                    return
                } else {
                    val waitListFragment = WaitListFragment()
                    waitListFragment.maxWaitTime = roundToNearestFive(mWaitQuoteEntry.maxQuote + mWaitQuoteEntry.siteOverride)
                    waitListFragment.minWaitTime = roundToNearestFive(mWaitQuoteEntry.minQuote + mWaitQuoteEntry.siteOverride)
                    waitListFragment.numberInParty = selectedPartySize
                    homeActivity.presenter.openFragment(waitListFragment, AppConstants.TAG_WAIT_LIST)
                    return
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.setFontView()
        this.setListeners()
        val text1 = SpannableStringBuilder()
        text1.append(SpannableString("For parties of 7 or more, "))
        val ss2 = SpannableString("please call the restaurant.")
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(theWidget: View) {
                theWidget.invalidate()
                phoneCallCreate()
            }

            // No background and no underline, so the link looks like plain bold text.
            override fun updateDrawState(ds: TextPaint) {
                ds.bgColor = 0
                ds.isUnderlineText = false
            }
        }
        // 27 is the length of "please call the restaurant.", so the click and the bold face cover
        // the whole phrase.
        ss2.setSpan(clickableSpan, 0, 27, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss2.setSpan(CustomTypefaceSpan(Typeface.createFromAsset(activity!!.assets, AppFont.get_UniversLTPro65Bold()), ""), 0, 27, 0)
        text1.append(ss2)
        requireView().findViewById<TextView>(R.id.text_instruction_request_waitlist2).setText(text1, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod lets the ClickableSpan receive taps, and a highlight color of 0
        // suppresses the tap highlight.
        requireView().findViewById<TextView>(R.id.text_instruction_request_waitlist2).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.text_instruction_request_waitlist2).highlightColor = 0
    }

    /**
     * Strips parentheses, spaces and hyphens from the stored number, so "(555) 010-0199" becomes
     * "5550100199", and opens the dialer with it. ACTION_DIAL lets the user confirm instead of
     * placing the call. Any exception is ignored.
     */
    fun phoneCallCreate() {
        try {
            val intent: Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Engine().getPhoneNumber(mySharedPreferences).toString().replace("(", "").replace(")", "").replace(" ", "").replace("-", "")))
            startActivity(intent)
        } catch (e: Exception) {
        }

    }

    // Rounds up to the next multiple of five
    fun roundToNearestFive(n: Int): Int {
        // Kotlin's % keeps the sign of n: 17 gives 2 and returns 20, while -3 gives -3 and returns
        // 5.
        val mod = n % 5
        if (mod == 0)
            return n
        return n + (5 - mod)
    }

    /**
     * Each error handler hides progress first, then shows a dialog titled with the app name: this
     * one shows the given text, and the other two show fixed strings.
     */
    override fun showError(error: String) {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), error, homeActivity)
    }

    override fun showErrorMessage() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.error), homeActivity)
    }

    override fun showGenericError() {
        homeActivity.presenter.dismissProgress()
        Engine().showMsgDialog(getString(R.string.app_name), getString(R.string.handle_blank_pop_up), homeActivity)
    }

}
