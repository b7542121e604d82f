/*
 * Shows one of several web pages inside a WebView, with a title bar, back/forward/refresh buttons
 * and a contact-us mail link. The page is picked by a tag read from the fragment's arguments.
 * onAttach stores the hosting MainActivity. onCreate reads the tag. onViewCreated injects
 * dependencies, configures the WebView and links its page events to the activity presenter's
 * progress indicator. onResume then picks the URL, title and layout for the tag, and loads the
 * page only while the WebView has no URL yet. All four clickable controls send their clicks to
 * onClick, since the fragment registers itself as their listener.
 */
package com.quavalor.texasroadhouse.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quavalor.texasroadhouse.MainActivity
import com.quavalor.texasroadhouse.MyApplication
import com.quavalor.texasroadhouse.R
import com.quavalor.texasroadhouse.ui.BaseFragment
import com.quavalor.texasroadhouse.utilis.AppConstants
import com.quavalor.texasroadhouse.utilis.AppFont
import com.quavalor.texasroadhouse.utilis.Engine

import javax.inject.Inject

/**
 * The fragment registers itself as the click listener for all of its controls, and onClick
 * separates them by view id. It must be hosted by MainActivity, because onAttach casts its
 * activity to that type.
 */
class WebViewFragment : BaseFragment() , View.OnClickListener{

    /************************
     **************************Initialization************ *
     */

    private lateinit var tagT: String
    /**
     * Set in onViewCreated from the host activity's application. It is used only to reach the
     * injection component.
     */
    lateinit var app: MyApplication

    /**
     * Filled by app.myComponent.inject(this) in onViewCreated. It is read only after that point:
     * in onResume for the social link and in onClick for the device name.
     */
    @Inject
    lateinit var mySharedPreferences: SharedPreferences

    /**
     * Assigned in onAttach, which runs before onCreate and onViewCreated. Every later lifecycle
     * method can therefore use it without a null check.
     */
    private lateinit var homeActivity: MainActivity

    /**
     * Holds the address chosen by the last tag branch in onResume. The final else branch sets
     * nothing and loads whatever is stored here, which is this initial value if no tag branch has
     * run.
     */
    private var url: String = ""

    /*****************************
     ********************Override Inherited Methods*******************
     */

    /** (non-Javadoc)
     * @see androidx.fragment.app.Fragment.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are absent, tagT is never assigned, and onResume's comparisons then throw
        // on the uninitialized property. The fragment must therefore be created with a bundle. A
        // bundle without the key gives an empty tag, which falls through to the else branch.
        arguments?.let {
            // load arguments from bundle
            tagT = it.getString(AppConstants.WEB_VIEW_TAG, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // homeActivity is already set here, because onAttach precedes onViewCreated.
        app = (homeActivity.application as MyApplication)
        // Injection has to happen before onResume, which reads mySharedPreferences in the
        // social-link branch.
        app.myComponent.inject(this)

        // initialize web view control
        val myWebView: WebView = requireView().findViewById(R.id.webview)
        val webSettings = myWebView.settings
        webSettings.javaScriptEnabled = true // enable javascript
        // A 1 percent initial scale, combined with overview mode and a wide viewport, makes pages
        // open zoomed out to fit their full width. Built-in zoom controls then let the user zoom
        // back in.
        myWebView.setInitialScale(1)
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.builtInZoomControls = true
        // Scroll bars are drawn over the content at the view edge, and disabling fading keeps them
        // visible at all times.
        myWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY)
        myWebView.isScrollbarFadingEnabled = false
        // Both helpers look controls up through requireView(), which is safe from here on because
        // the view now exists.
        setFonts()
        setListeners()
        // toggle progress bar while pages load
        myWebView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // dismiss progress bar
                    homeActivity.presenter.dismissProgress()
                }
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // show progress bar
                    homeActivity.presenter.showProgress()
                }
                // This callback also fires for failed sub-resources, so the indicator can be
                // dismissed before the main page finishes. onPageFinished dismisses it again
                // later.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?,
                        error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // dismiss progress bar
                    homeActivity.presenter.dismissProgress()
                }
        }
    }

    /**
     * This is the earliest point at which the host activity is available. It is cached for every
     * later lifecycle step.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // initialize activity of fragment
        homeActivity = activity as MainActivity
    }

    /**
     * This runs on every return to the foreground. The page loads only while the web view has no
     * page yet, so earlier in-page navigation is kept.
     */
    override fun onResume() {
        super.onResume()
        // The contact-us layout, held here under the name btnBack, is hidden by every tag branch.
        // It keeps its layout default only in the final else branch.
        var btnBack = requireView().findViewById<View>(R.id.layout_contact_us) as RelativeLayout

        var txtTitle= requireView().findViewById<View>(R.id.text_page_title) as TextView

        // The navigation icon is first set with true. The gift card, gift card balance and FAQ
        // branches then call it again with false, and the later call wins.
        homeActivity.onNavigationIconChange(true)
        // Each branch stores the page URL, hides contact-us, shows and sets the title, and loads
        // the page only if the WebView is still empty. Most branches also darken the main layout
        // and call setLayoutParms. FAQ and Facebook instead make the WebView transparent, and
        // Facebook skips setLayoutParms.
        if (tagT == AppConstants.TAG_ACCESSIBILITY_POLICY) {
            val layout = requireView().findViewById<View>(R.id.mainWebView) as RelativeLayout
            val colour1: Int = ContextCompat.getColor(homeActivity, R.color.text_black1)

            // change background colour
            layout.setBackgroundColor(colour1)
            // load url
            url = "https://portal.example/url/51/accessibility-policy"
            // hide contact us
            btnBack.visibility = View.GONE
            // show text title
            txtTitle.visibility = View.VISIBLE
            // set text title
            txtTitle.text=getString(R.string.text_page_ap_title)
            // setLayoutParms assigns fixed margins, so calling it on every resume gives the same
            // layout each time.
            setLayoutParms()
            // load url
            val webView = requireView().findViewById<View>(R.id.webview) as WebView
            // The WebView's url is null only before its first load. When the user returns while
            // the view still exists, the page they had navigated to is kept; when the view is
            // recreated, the page starts over from this address.
            if (webView.url == null) webView.loadUrl(url)
        } else if (tagT == AppConstants.TAG_PRIVACY_POLICY) {
            val layout = requireView().findViewById<View>(R.id.mainWebView) as RelativeLayout
            val colour1: Int = ContextCompat.getColor(homeActivity, R.color.text_black1)

            // change background colour
            layout.setBackgroundColor(colour1)
            // load url
            url = "https://portal.example/url/51/privacy-policy"
            // hide contact us
            btnBack.visibility = View.GONE
            // show text title
            txtTitle.visibility = View.VISIBLE
            // set text title
            txtTitle.text = getString(R.string.text_page_privacy_title)
            // load url
            setLayoutParms()
            val webView = requireView().findViewById<View>(R.id.webview) as WebView
            if (webView.url == null) webView.loadUrl(url)
        } else if (tagT == AppConstants.TAG_PRIVACY_POLICY_RELEVANT) {
            val colour1: Int = ContextCompat.getColor(homeActivity, R.color.text_black1)
            val layout = requireView().findViewById<View>(R.id.mainWebView) as RelativeLayout

            // change background colour
            layout.setBackgroundColor(colour1)
            // load url
            url = "https://portal.example/privacy_policy?appkey=YOUR_APP_KEY"
            // hide contact us
            btnBack.visibility = View.GONE
            // show text title
            txtTitle.visibility = View.VISIBLE
            // set text title
            txtTitle.text = getString(R.string.text_page_privacy_title)
            // load url
            setLayoutParms()
            val webView = requireView().findViewById<View>(R.id.webview) as WebView
            if (webView.url == null) webView.loadUrl(url)
        } else if (tagT == AppConstants.TERMS_OF_USE) {
            val colour1: Int = ContextCompat.getColor(homeActivity, R.color.text_black1)
            val layout = requireView().findViewById<View>(R.id.mainWebView) as RelativeLayout

            // change background colour
            layout.setBackgroundColor(colour1)
            // load url
            url = "https://portal.example/url/51/terms-of-use"
            // hide contact us
            btnBack.visibility = View.GONE
            // show text title
            txtTitle.visibility = View.VISIBLE
            // set text title
            txtTitle.text = getString(R.string.text_page_tou_title)
            // load url
            setLayoutParms()
            val webView = requireView().findViewById<View>(R.id.webview) as WebView
            if (webView.url == null) webView.loadUrl(url)
        } else if (tagT == AppConstants.TAG_ONLINE_FEEDBACK) {

            // set background colour
            val colour1: Int = ContextCompat.getColor(homeActivity, R.color.text_black1)
            val layout = requireView().findViewById<View>(R.id.mainWebView) as RelativeLayout
            layout.setBackgroundColor(colour1)
            // load url
            url = "https://portal.example/url/51/online-feedback-form"
            // hide contact us
            btnBack.visibility = View.GONE
            // show text title
            txtTitle.visibility = View.VISIBLE
            // set text title
            txtTitle.text = getString(R.string.text_page_of_title)
            // load url
            setLayoutParms()
            val webView = requireView().findViewById<View>(R.id.webview) as WebView
            if (webView.url == null) webView.loadUrl(url)
        } else if (tagT == AppConstants.TAG_GIFT_CARD) {

            // update navigation icon
            homeActivity.onNavigationIconChange(false)

            // set background colour
            val colour1: Int = ContextCompat.getColor(homeActivity, R.color.text_black1)
            val layout = requireView().findViewById<View>(R.id.mainWebView) as RelativeLayout
            layout.setBackgroundColor(colour1)
            // load url
            url = "https://portal.example/url/51/order-giftcards"
            // hide contact us
            btnBack.visibility = View.GONE
            // show text title
            txtTitle.visibility = View.VISIBLE
            // set text title
            txtTitle.text = getString(R.string.text_page_gf_title)
            // load url
            setLayoutParms()
            val webView = requireView().findViewById<View>(R.id.webview) as WebView
            if (webView.url == null) webView.loadUrl(url)
        } else if (tagT == AppConstants.TAG_GIFT_CARD_BALANCE) {

            // update navigation icon
            homeActivity.onNavigationIconChange(false)

            // set background colour
            val colour1 = ContextCompat.getColor(homeActivity, R.color.text_black1)
            val layout = requireView().findViewById<View>(R.id.mainWebView) as RelativeLayout
            layout.setBackgroundColor(colour1)
            // load url
            url = "https://portal.example/url/51/giftcard-balance"
            // hide contact us
            btnBack.visibility = View.GONE
            // show text title
            txtTitle.visibility = View.VISIBLE
            // set text title
            txtTitle.text = getString(R.string.text_page_gf_balance_title)
            // load url
            setLayoutParms()
            val webView = requireView().findViewById<View>(R.id.webview) as WebView
            if (webView.url == null) webView.loadUrl(url)
        } else if (tagT == AppConstants.TAG_FAQ) {

            // update navigation icon
            homeActivity.onNavigationIconChange(false)

            // set background colour
            val webView = requireView().findViewById<View>(R.id.webview) as WebView
            // The FAQ branch colours the WebView rather than the surrounding layout, and it hides
            // the back/forward/refresh bar.
            webView.setBackgroundColor(Color.TRANSPARENT)
            // load url
            url = "https://portal.example/url/51/faq"
            (requireView().findViewById<View>(R.id.layout_web_control) as RelativeLayout).visibility =
                View.GONE
            // hide contact us
            btnBack.visibility = View.GONE
            // show text title
            txtTitle.visibility = View.VISIBLE
            // set text title
            txtTitle.text = getString(R.string.text_page_faq_title)
            setLayoutParms()
            // load url
            if (webView.url == null) webView.loadUrl(url)
        } else if (tagT == AppConstants.TAG_FACEBOOK) {

            // set background colour
            val webView = requireView().findViewById<View>(R.id.webview) as WebView
            webView.setBackgroundColor(Color.TRANSPARENT)
            // The Facebook address comes from a stored preference rather than a fixed string. A
            // null result becomes an empty string, and this branch shows the navigation bar.
            val config = Engine()
            // load url
            url = config.getStringData(mySharedPreferences, AppConstants.FAVORITE_LOCATION_SOCIAL_LINK) ?: ""

            (requireView().findViewById<View>(R.id.layout_web_control) as RelativeLayout).visibility =
                View.VISIBLE
            // hide contact us
            btnBack.visibility = View.GONE
            // show text title
            txtTitle.visibility = View.VISIBLE
            // set text title
            txtTitle.text = getString(R.string.text_page_fb_title)
            // load url
            if (webView.url == null) webView.loadUrl(url)
        } else {
            // load url
            val webView = requireView().findViewById<View>(R.id.webview) as WebView
            // An unrecognised tag changes no title, colour or visibility. It only loads the
            // currently stored url when the WebView is empty.
            if (webView.url == null) webView.loadUrl(url)
        }
    }

    /**
     * handles the web navigation buttons and opens the mail chooser for contact us
     */
    override fun onClick(view: View?) {
        // A null view matches no branch, so the click is ignored.
        when (view?.id) {
            R.id.layout_contact_us ->  // open mail box
            {
                // The mailto address, subject and body are built from two string resources and the
                // device name that Engine reads from preferences.
                val uri: Uri? = Uri.parse(
                    "mailto:" + getString(R.string.EMAILCONTACT_US) + "?subject=" + getString(
                        R.string.EMAILSUBJECTFAQ
                    ) + "&body=" + Engine().getDeviceName(mySharedPreferences)
                )
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email
                // addresses.
                val i = Intent(Intent.ACTION_SENDTO, uri)
                startActivity(Intent.createChooser(i, "Email"))
            }
            R.id.btn_back ->  // go back
                (requireView().findViewById<View>(R.id.webview) as WebView?)!!.goBack()
            R.id.btn_forward ->  // go forward
                (requireView().findViewById<View>(R.id.webview) as WebView?)!!.goForward()
            R.id.btn_refresh ->  // reload page
                (requireView().findViewById<View>(R.id.webview) as WebView?)!!.reload()
        }
    }

    /***********
     ************************helper methods************************** *
     */
    private fun setLayoutParms() {
        (requireView().findViewById<View>(R.id.layout_title) as RelativeLayout).setBackgroundColor(
            Color.TRANSPARENT
        )
        // The WebView's layout params are cast to MarginLayoutParams, so its parent layout must
        // supply params of that kind.
        val myWebView =
            requireView().findViewById<WebView>(R.id.webview)

        val lp: ViewGroup.MarginLayoutParams =
            myWebView.layoutParams as ViewGroup.MarginLayoutParams

        // Margin fields are in raw pixels, so the visible gap changes with screen density.
        // Assigning the params back makes the view lay itself out again.
        lp.leftMargin = 15
        lp.rightMargin = 15
        lp.topMargin = 20
        myWebView.layoutParams = lp
    }

    /** set fonts on page controls */
    private fun setFonts() {
        // The page title and contact-us label get their typefaces from AppFont. This runs once per
        // created view, from onViewCreated.
        val txtTitle =
            requireView().findViewById<View>(R.id.text_page_title) as TextView
        AppFont.setPageTitleFont(txtTitle)
        val txtContactUs =
            requireView().findViewById<View>(R.id.text_contact_us) as TextView
        AppFont.setContacUsFont(txtContactUs)
    }

    /** set listeners on buttons */
    private fun setListeners() {
        // Contact-us and all three WebView buttons share this fragment as their listener, and
        // onClick tells them apart by id.
        val contactUs =
            requireView().findViewById<View>(R.id.layout_contact_us) as RelativeLayout
        var btnBack = requireView().findViewById<ImageView>(R.id.btn_back)
        var btnForward = requireView().findViewById<ImageView>(R.id.btn_forward)
        var btnRefresh = requireView().findViewById<ImageView>(R.id.btn_refresh)
        btnBack.setOnClickListener(this)
        btnForward.setOnClickListener(this)
        btnRefresh.setOnClickListener(this)
        contactUs.setOnClickListener(this)
    }

}
